/*
 * Holds fixed lookup data in singleton objects whose values all live in static fields. The outer
 * object maps four attribute keys to their allowed display values, and nested objects supply key
 * lists, search view type tags, sign-in parameters, currency code groups, and the site locale and
 * address. Nothing is computed at call time: every value is built once during class
 * initialization, and each nested class initializes on its own first use rather than together with
 * the outer class. The key lists and the map line up, so every key in getAllAttributeKeys has an
 * entry in getAttributeValues and looking it up gives a list rather than null.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

/**
 * A final class with a private constructor and a static INSTANCE, reached from Java as
 * AttributeValues.INSTANCE. The nested classes follow the same pattern, except SearchViewType,
 * which is an enum, and SiteConstants, which exposes public fields.
 */
public final class AttributeValues {
    /**
     * Static initializers run in source order, so INSTANCE is created before attributeValues is
     * assigned. The constructor is empty, so this does no harm, but constructor code that read the
     * map would see null.
     */
    public static final AttributeValues INSTANCE = new AttributeValues();

    /**
     * Values are ordered display strings and stay text because they mix several forms: letter
     * sizes, whole numbers, inch marks, slash ranges, and shoe sizes with a comma decimal such as
     * 39,5, which Double.parseDouble would reject. Strings such as 30 and 30" are separate
     * options. mapOf keeps insertion order, so iteration gives clothes, children, shoe, then
     * brand, which is not the order used in AttributeKeys.
     */
    private static final Map<String, List<String>> attributeValues = MapsKt.mapOf(
            TuplesKt.to(
                    "attr_clothes_size",
                    kotlin.collections.CollectionsKt.listOf("XXS", "XS", "S", "M", "L", "XL", "XXL", "3XL", "4XL", "5XL",
                            "30", "32", "34", "36", "38", "40", "42", "44", "46", "48", "50", "52", "54", "56", "58", "60", "62",
                            "One size", "AA", "A", "B", "C", "D", "E", "F", "G", "> H",
                            "65", "70", "75", "80", "85", "90", "95", "100", "105", "110", "115", "120",
                            "23\"", "24\"", "25\"", "26\"", "27\"", "28\"", "29\"", "30\"", "31\"", "32\"", "33\"", "34\"", "36\"", "38\"", "40\"", "42\"",
                            "35/36", "37/39", "40/42", "43/45", "46/48")
            ),
            TuplesKt.to(
                    "attr_clothes_size_children",
                    kotlin.collections.CollectionsKt.listOf("< 50 (0-1 M)", "56 (1-2 M)", "62 (2-4 M)", "68 (4-6 M)", "74 (6-9 M)", "80 (9-12 M)", "86", "92", "98", "104", "110", "116", "122", "128", "134", "140", "146", "152", "158", "164", "170")
            ),
            TuplesKt.to(
                    "attr_shoe_size",
                    kotlin.collections.CollectionsKt.listOf("12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "39,5", "40", "40,5", "41", "41,5", "42", "42,5", "43", "43,5", "44", "44,5", "45", "45,5", "46", "46,5", "47+")
            ),
            TuplesKt.to(
                    "attr_brand",
                    kotlin.collections.CollectionsKt.listOf(
                            "A Day's March", "A. Nordin", "A.P.C.", "A Pair", "A-COLD-WALL", "Abercrombie & Fitch", "Accessorize", "Acne Studios", "Adidas", "Adieu", "Adnym Atelier", "ADOORE", "Agatha Ruiz de la Prada", "Ahlvar Gallery", "Aimé Leon Dore", "Aim'n", "Alaïa", "Alain Mikli", "Alan Paine", "Alexachung", "Alexander McQueen", "Alexander Wang", "Alfa", "Alice + Olivia", "Allen Edmonds", "AllSaints", "Alohas", "Alpha Industries", "Altuzarra", "American Apparel", "AMI Alexandre Mattiussi", "AMIRI", "Anerkjendt", "Angulus", "Anine Bing", "Ann Demeulemeester", "Anna Field", "Anna Holtblad", "Anti Social Social Club", "Antony Morato", "Ara", "Arbesko", "Arc'Teryx", "Arket", "Armand Thiery", "Armani", "Ash", "Asics", "ASKET", "Asos", "Aspesi", "Atmosphere", "ATP Atelier", "Atomic", "Avignon", "Axel Arigato", "AZ Factory", "Azzaro",
                            "B.Young", "Babolat", "Ann-Sofie Back", "Badgley Mischka", "Bagheera", "Baldessarini", "Balenciaga", "Bally", "Balmain", "Banana Republic", "BAPE A Bathing Ape", "Barbie", "Barbour", "Batistini", "Baum und Pferdgarten", "Bebe", "Becksöndergaard", "Belstaff", "Ben Sherman", "Benetton", "Bergans of Norway", "Bershka", "Bertoni", "Betsey Johnson", "Better Bodies", "Bianco", "Bidi Badu", "Bik Bok", "Bikkembergs", "Billabong", "Billi Bi", "Birkenstock", "Bisgaard", "Bitte Kai Rand", "Björn Borg", "Blacc", "Blankens", "Blaou", "Blink", "BLK DNM", "Bloch", "Blundstone", "Blåkläder", "Bläck", "Boblbee", "Bobux", "Bobo choses", "Bodyflirt", "Bondelid", "Bontrager", "Boob", "Boohoo", "Boomerang", "Bottega Veneta", "Brako", "Brandit", "Brave Soul", "Brioni", "Brixton", "Bronx", "Brooks Brothers", "Bruno Banani", "Bruno Magli", "Bruno Premi", "Bruun & Stengade", "Bruuns Bazaar", "Buffalo", "Bugatti", "Bullboxer", "Bundgaard", "Burberry", "Burton", "Busnel", "Bvlgari", "By Far", "By Malene Birger", "By Malina",
                            "C.P. Company", "C.QP", "Calida", "Calvin Klein", "Camilla Thulin", "Camper", "Campomaggi", "Canada Goose", "Canada Snow", "Caprice", "Carhartt", "Carin Wester", "Carriwell", "Cartier", "Casablanca Paris", "Casall", "Caterpillar", "Cavalet", "CDLP", "Ceannis", "Cecil", "Celavi", "Celine", "Celio", "Cellbes", "Cellini", "Cerruti", "Champion", "Chanel", "Cheap Monday", "Chevalier", "Chi Chi London", "Chie Mihara", "Chimi", "Chiruca", "Chloé", "Christian Lacroix", "Christian Louboutin", "Church’s", "Cinque", "Ciso", "Clarks", "Claudie Pierlot", "Club L", "Club Monaco", "CMMN SWDN", "Coach", "Coccinelle", "Colmar", "Colourful Rebel", "Columbia", "Comma", "Comme des Garçons", "Common Projects", "Converse", "Corlin Eyewear", "COS", "Cotton On", "Craft", "Craig Green", "Cream", "Criminal Damage", "Crispi", "Crocker", "Crockett & Jones", "Crocs", "Cross", "Cubus", "Cult Gaia", "Culture", "Dasia", "Dahlin", "Daily Paper", "Daily Sports", "Damir Doma", "Danner", "Day Birger et Mikkelsen", "DC Shoes", "Deadwood", "Depeche", "Desigual", "Diadora", "Diane von Furstenberg", "Dickies", "Didi Clothing", "Didriksons", "Diemme", "Diesel", "DinSko", "Dior", "Djerf Avenue", "DKNY", "Dockers", "Docksta", "Dolce & Gabbana", "Dolomite", "Don Donna", "Dondup", "Donna Girl", "Dorina", "Dorothy Perkins", "Dr Martens", "Dr. Denim", "Dranella", "Dressmann", "Dries van Noten", "Drop of Mindfulness", "Dry Lake", "Dsquared2", "Dubarry", "Duffy", "Dune", "DUNS", "Dunhill",
                            "Eastpak", "Ebbe", "Ecco", "ECKO UNLTD", "Ed Hardy", "Edwin", "El Naturalista", "Element", "Elie Saab", "Elisabetta Franchi", "Ellesse", "Ellos", "Elvine", "Emma och Malena", "Emilio Pucci", "Emmy Design", "Emu Australia", "Energie", "EN FANT", "Engineered Garments", "Envii", "Erdem", "Erfo", "Ermenegildo Zegna", "Escada", "Esprit", "Etam", "Etienne Aigner", "Etnies", "Eton", "Etro", "Even & Odd", "Everest", "Evisu", "Exani", "Eytys",
                            "Fabiana Filippi", "FALKE", "Fear Of God", "Fendi", "Fenty", "Fila", "Filippa K", "Fiorelli", "Fitflop", "Fiveunits", "Fjällräven", "Flash", "Flattered", "Forever 21", "Fornarina", "Frame Denim", "Frank Dandy", "Franklin & Marshall", "Fred Perry", "Free People", "Freequent", "French Connection", "Friboo", "Friis & Company", "Fristads", "Fruit of The Loom", "Frye", "Furla",
                            "G-Star", "Gaastra", "Gabba", "Gabor", "Ganni", "Gant", "Gap", "Garbo & Friends", "Gasp", "Gavelo", "Geggamoja", "Gentle Monster", "Geox", "Gerry Weber", "Gestuz", "Giesswein", "Gildan", "Gina Tricot", "Giuseppe Zanotti", "Givenchy", "Glamorous", "Gneis", "Golden Goose", "Goldwin", "Gosha Rubchinskiy", "Goyard", "Gram", "Gramicci", "Graninge", "Gucci", "Gudrun Sjödén", "Guess", "Gul & Blå", "Gulliver", "Gunilla Pontén", "Gymshark",
                            "H&M", "H20Fagerholt", "Hackett London", "Haglöfs", "Haider Ackermann", "Halti", "Han Kjøbenhavn", "Happy Holly", "Happy Socks", "Harley Davidson", "Havaianas", "Head", "Heart of Lovikka", "Heelys", "Helly Hansen", "Helmut Lang", "Henri Lloyd", "Hermès", "Heron Preston", "Herschel", "High Mountain", "Hispanitas", "Hoka One One", "Hollies", "Hollister", "Hope", "Hoss Homeless", "Houdini", "House Of Dagmar", "House of CB", "House of Lola", "How to Kiss a Frog", "Hudson", "Hugo Boss", "Hummel", "Hunkemöller", "Hunky Dory", "Hunter", "Hush Puppies", "Hust & Claire",
                            "I Dig Denim", "IcanIwill", "Iceberg", "Icebug", "Ichi", "Ida Sjöstedt", "Ilse Jacobsen", "Ilves", "Imsevimse", "Indiska", "InWear", "IRO", "Iron Fist", "Isabel Marant", "Isbjörn of Sweden", "Issey Miyake", "Ivyrevel",
                            "J Lindeberg", "J.Crew", "J.W. Anderson", "Jack & Jones", "Jack Wolfskin", "Jackpot", "Jacquemus", "Jaded London", "Jako", "Jalas", "Jana", "Jascha Stockholm", "JDY", "Jean Paul Gaultier", "Jeanerica", "Jeffrey Campbell", "Jessica Simpson", "Jil Sander", "Jim Rickey", "Jimmy Choo", "Jofama", "John Galliano", "Johnny Bulls", "Johnston & Murphy", "Joop!", "Jordan", "Josef Seibel", "Juicy Couture", "Julie Fagerholt Heartmade", "Jumperfabriken", "Junk De Luxe", "Junya Watanabe", "Just Female",
                            "K.Cobler", "Kamik", "Kangaroos", "Kaporal", "Kappa", "KappAhl", "Karen by Simonsen", "Karen Millen", "Karhu", "Kari Traa", "Karin Halvors", "Karl Kani", "Karl Lagerfeld", "Kate Spade", "Katvig", "Kavat", "Keds", "Keen", "Kennel & Schmenger", "Kenneth Cole", "Kenzo", "Khaite", "Khrio", "Kiko Kostadinov", "Killah", "King Louie", "Klättermusen", "Kmb", "Konges Sløjd", "Kookaï", "Kriss Sweden", "Kronstadt", "Kuling", "Kurt Geiger",
                            "L'Homme Rouge", "L.L.Bean", "La Chemise", "La Martina", "La Perla", "Lacoste", "Lager 157", "Lancel Paris", "Lanvin", "Lardini", "Lascana", "Laura Biagiotti", "LauRie", "Le Coq Sportif", "Le Specs", "Lee", "Legero", "Lego", "Lemaire", "Levete Room", "Levi's", "Lexington", "Libertine-Libertine", "Liebeskind Berlin", "Liewood", "Lil' Atelier", "Lillster", "Lindex", "Lipsy London", "Little Liffner", "Liu Jo", "Livly", "Loake", "Loewe", "Lollys Laundry", "London Rebel", "Longchamp", "Lonsdale London", "Loro Piana", "Lost Ink", "Lotto", "Louis Vuitton", "Lovikka", "Lululemon", "Lundhags", "Lundmyr of Sweden", "Lupilu", "Lyle & Scott",
                            "Madewell", "Mads Nørgaard", "Maison Kitsuné", "Maison Margiela", "Maje", "Mamalicious", "Mammut", "Manduka", "Mango", "Manolo Blahnik", "Mansur Gavriel", "Marc Cain", "Marc Jacobs", "Marc O'Polo", "Marcelo Burlon", "Marella", "Margaret Howell", "Marimekko", "Marine Serre", "Mario Valentino SpA", "Marks & Spencer", "Marmot", "Marni", "Marques Almeida", "Martine Rose", "Marville Road", "Masai", "Massimo Dutti", "Matinique", "Mavi", "MAX&Co.", "Max Mara", "Mayla", "MbyM", "McKinley", "Me&I", "Meindl", "Melvin & Hamilton", "Merrell", "Mexx", "Micha", "Michael Kors", "Mini A Ture", "Mini Rodini", "Minimarket", "Minnetonka", "Minories", "MISBHV", "Miss Selfridge", "Miss Sixty", "Missguided", "Missoni", "Mister Tee", "Mitchell & Ness", "Miu Miu", "Mixed Grill Banjul", "Mjus", "Molo", "Moncler", "Monki", "Monsoon", "Montblanc", "Moon Boot", "Moose Knuckles", "Morjas", "Morris", "Mos Mosh", "Moschino", "Moss Copenhagen", "Mouli", "MQ", "MSGM", "Muckboot", "Muddus", "Mugler", "Mulberry", "Munthe plus Simonsen", "Mustang", "Musto", "MXDC Sport", "Myrqvist",
                            "NA-KD", "NAF NAF", "Name It", "Napapijri", "Native Youth", "Neil Barrett", "Nelly", "New Balance", "New Era", "New Look", "Newbie", "Newhouse", "Next", "Nicki Studios", "Nike", "Nikolaj d'Étoiles", "Nine West", "NN07", "Nitty Gritty", "Noa Noa", "Noisy May", "Nome", "Noppies", "Camilla Norrback", "Norrøna", "North Sails", "Nova Star", "Novita", "Nudie", "Nunoo", "nygårdsanna",
                            "O'Neill", "Oakley", "Oakwood", "Oasis", "Obey", "Object", "Odd Molly", "Odeur", "Off-White", "Old Navy", "Oliver Peoples", "Olymp", "OnePiece", "Onitsuka Tiger", "Only", "Opus", "Oscar Jacobson", "OshKosh", "Our Legacy", "Oxylane", "Oysho",
                            "Pajar", "Palace", "Palladium", "Palm Angels", "Panama Jack", "Parajumpers", "Park Lane", "Part Two", "Patagonia", "Patrizia Pepe", "Paul & Friends", "Paul & Joe", "Paul Frank", "Paul Green", "Paul&Shark", "Paul Smith", "Pavement", "Pax", "Peak Performance", "Pearl Izumi", "Pelle P", "Penelope", "Pepe Jeans", "Peperoni", "Peppercorn", "Perfect Jeans", "Pernilla Wahlgren", "Persol", "Pertti Palmroth", "Peter Kaiser", "Petit Bateau", "Philipp Plein", "Pieces", "Pier One", "Pierre Cardin", "Pikeur", "Pikolinos", "Pimkie", "Pinko", "Pippi Långstrump", "Playboy", "POC", "Polar Skate Co.", "Polarn O. Pyret", "Polaroid", "Polecat", "Polyver", "POMPdeLux", "Prada", "Prêt à Porter", "Primark", "Primeboots", "Primigi", "Pringle of Scotland", "Pro Touch", "Proenza Schouler", "Pull & Bear", "PULZ", "Puma", "Pure Female",
                            "Quay", "Quiksilver",
                            "Rabalder", "Race Marine", "Raf Simons", "Rag & Bone", "Rains", "Ralph Lauren", "Ray-Ban", "Rebecca Minkoff", "Reebok", "Reima", "Reiss", "Repeat", "Replay", "Reserved", "Residus", "Resteröds", "Revolution Race", "Rick Owens", "Ricosta", "Rieker", "Rimowa", "Rip Curl", "River Island", "Rizzo", "RM Williams", "Roberto Cavalli", "Rock and Blue", "Rockport", "Rodebjer", "Rohde", "Romika", "Rose & Born", "Rosemunde", "Rosner", "Rotate", "Roxy", "Royal RepubliQ", "Rules by Mary", "Rut & Circle", "Röhnisch",
                            "S. Oliver", "Sacai", "Sail Racing", "Saint Laurent", "Saint Tropez", "Salming", "Salomon", "Salvatore Ferragamo", "Sam Edelman", "Samsonite", "Samsøe & Samsøe", "Sand", "Sandqvist", "Sandro Paris", "Santoni", "Saucony", "Save The Duck", "Scholl", "Schott NYC", "Scorett", "Scotch & Soda", "Scott", "Sebago", "Séfr", "Seidensticker", "Selected", "Séraphine", "Sergio Rossi", "Sergio Tacchini", "Shepherd", "Shimano", "Shoe Biz Copenhagen", "Shoe the Bear", "Sievi", "SIMONMILLER", "Simone Rocha", "Sisley", "Sisters Point", "Sixth June", "Sixtyseven", "Skechers", "Sköna Marie", "Sloggi", "Sneakersnstuff", "Sneaky Steve", "Soaked In Luxury", "SOC", "Sofie Schnoor", "Soft Goat", "Soft Rebels", "Sonia Rykiel", "Sorel", "Soulland", "Soulmate", "Soyaconcept", "Spalwart", "Spanx", "Speedo", "Springfield", "Sqrtn", "Stadium", "Steffen Schraut", "Stella McCartney", "Stella Nova", "Stenströms", "Steve Madden", "Stine Goya", "STOCKH LM", "Stockholm Surfboard Club", "Stone Island", "Stradivarius", "Street One", "Strellson", "STRONGER", "Ströms", "Stutterheim", "Stylein", "Stylesnob", "Stüssy", "Sugarfree Shoes", "Suitsupply", "Sun Buddies", "Sunflower", "Superdry", "Superfit", "Superga", "Supertrash", "Supreme", "Supremebeing", "Svea", "Swedish Hasbeens", "Sweeks", "Swims",
                            "Tamaris", "Ted Baker", "Telfar", "Ten Points", "Tenson", "Teva", "Tezenis", "The Animals Observatory", "The BRAND", "The Curated", "The Kooples", "The North Face", "The Row", "The Shirt Factory", "Urban Project", "These Glory Days", "Thinsulate", "Thom Browne", "Thrasher", "Tiamo", "Tierra", "Tiger of Sweden", "Tigha", "Timberland", "Tiny Cottons", "Tom Ford", "Tom Tailor", "Tommy Hilfiger", "Toms", "Topman", "Topshop", "Tory Burch", "Tosca Blu", "Totême", "Tous", "Treksta", "Trendyol", "Tretorn", "Triangl", "True Religion", "TrueNorth", "Trussardi", "Twin Set", "Twist & Tango",
                            "U.S. Polo Assn.", "Ugg", "Ulla Popken", "Umbro", "Under Armour", "Uniforms for the Dedicated", "Uniqlo", "Unisa", "Uno", "Urban Outfitters",
                            "V Ave Shoe Repair", "Vagabond", "Vailent", "Valentino Garavani", "Valerie", "Valstar", "Van Gils", "Van Laack", "Vans", "Velour By Nostalgi", "Vero Moda", "Versace", "Versace 19.69", "Vetements", "Via vai", "Vibram", "Victoria’s Secret", "Viktor & Rolf", "Vila", "Villervalla", "Vince Camuto", "Vincent", "Visvim", "Vivienne Westwood", "Volcom",
                            "Wallis", "Warp", "Weekday", "Wera", "Wesc", "Whistles", "Whyred", "Wildflower", "Wilson", "Wolsey", "Won Hundred", "Wonderbra", "Wood Wood", "Woolpower", "Woolrich", "Wrangler",
                            "Xti",
                            "Y-3", "Yeezy", "Yohji Yamamoto", "Yourturn", "Yves Saint Laurent",
                            "Zadig & Voltaire", "Zara", "Zay", "Zeze", "Zign", "Zizzi", "Zoo York", "Zunblock",
                            "Åhléns",
                            "& Other Stories", "2XU", "3.1 Phillip Lim", "7 For All Mankind", "8848 Altitude",
                            "Testbrand"
                    )
            )
    );

    /**
     * Private so that INSTANCE stays the only instance. The object holds no per-instance state and
     * exists only to reach the getters.
     */
    private AttributeValues() {
    }

    /**
     * Returns the shared static map itself, so every caller sees the same lists. The brand list is
     * grouped roughly by initial letter and puts entries that start with a symbol or digit last,
     * so it is not a strict sort; sort a copy if alphabetical output is needed.
     */
    public final Map<String, List<String>> getAttributeValues() {
        return attributeValues;
    }

    /**
     * Gives two views of the attribute keys: the size keys alone, and the same keys with
     * attr_brand appended. Code can then handle sizes apart from brand or cover all four keys.
     */
    public static final class AttributeKeys {
        public static final AttributeKeys INSTANCE = new AttributeKeys();

        /**
         * The order here is clothes, shoe, then children, unlike the map, and anything that walks
         * this list follows this order.
         */
        private static final List<String> attributeKeys = kotlin.collections.CollectionsKt.listOf(
                "attr_clothes_size",
                "attr_shoe_size",
                "attr_clothes_size_children"
        );
        /**
         * Built from attributeKeys, so it must stay declared after it. Static fields initialize in
         * text order, and moving this line above would pass null to plus and throw during class
         * initialization. The result is the three size keys in their listed order followed by
         * attr_brand: four entries, no duplicates.
         */
        private static final List<String> allAttributeKeys = kotlin.collections.CollectionsKt.plus(attributeKeys, kotlin.collections.CollectionsKt.listOf("attr_brand"));

        private AttributeKeys() {
        }

        /**
         * Includes attr_brand, whose value list is far longer than any size list.
         */
        public final List<String> getAllAttributeKeys() {
            return allAttributeKeys;
        }

        /**
         * Size keys only, without attr_brand.
         */
        public final List<String> getAttributeKeys() {
            return attributeKeys;
        }
    }

    /**
     * Each constant carries a lowercase tag that differs from name(); for example, NAVIGATION_BAR
     * gives navigation_bar. No lookup from tag back to constant is defined here, so turning a
     * string into a constant means looping over values() and comparing getValue.
     */
    public enum SearchViewType {
        RECENT("recent"),
        CELL("cell"),
        NAVIGATION_BAR("navigation_bar"),
        TIP("tip"),
        FLOATING("floating"),
        UNKNOWN("unknown"),
        NO_RESULTS("no_results");

        /**
         * Set once per constant by the constructor and never reassigned.
         */
        private final String value;

        SearchViewType(String value) {
            this.value = value;
        }

        /**
         * Returns the snake-case tag, not the enum name, so NO_RESULTS yields no_results.
         */
        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Groups the parts of a sign-in-with-Apple authorize request with three argument key strings
     * and three integers. All are readable only through getters, and there are no setters.
     */
    public static final class AppleSignInConfig {
        public static final AppleSignInConfig INSTANCE = new AppleSignInConfig();

        /**
         * These fields are private static but not final, yet nothing in this class writes them
         * after initialization, so each getter returns the value given here. The three numbers run
         * in increasing order: pageSize 44, defaultLimit 200, maxResults 500.
         */
        private static int pageSize = 44;
        private static int maxResults = 500;
        private static int defaultLimit = 200;

        /**
         * All three argument keys share the arg- prefix and differ after it. Changing one changes
         * the exact string that every caller of its getter receives.
         */
        private static String emailExistsArg = "arg-email-exists";
        private static String noAuthArg = "arg-no-auth";
        private static String connectSocialSessionArg = "arg-connect-social-session";
        private static String serviceName = "YOUR_APPLE_SERVICE_ID";
        private static String appleCallbackUrl = "https://app-api.marketplace.example/callback/sign-in-with-apple";
        /**
         * Already percent-encoded, with the space between name and email written as %20, so it can
         * go straight into a query string. Running it through a URL encoder again would turn %
         * into %25 and produce name%2520email.
         */
        private static String appleScope = "name%20email";
        private static String appleAuthorizeUrl = "https://appleid.apple.com/auth/authorize";

        private AppleSignInConfig() {
        }

        /**
         * Returns the static value directly; there is no per-call state.
         */
        public final int getMaxResults() {
            return maxResults;
        }

        public final String getAppleAuthorizeUrl() {
            return appleAuthorizeUrl;
        }

        public final String getServiceName() {
            return serviceName;
        }

        /**
         * The callback address is a fixed string, separate from the authorize endpoint returned by
         * getAppleAuthorizeUrl.
         */
        public final String getAppleCallbackUrl() {
            return appleCallbackUrl;
        }

        public final String getAppleScope() {
            return appleScope;
        }

        public final String getConnectSocialSessionArg() {
            return connectSocialSessionArg;
        }

        public final String getEmailExistsArg() {
            return emailExistsArg;
        }

        public final String getNoAuthArg() {
            return noAuthArg;
        }

        public final int getDefaultLimit() {
            return defaultLimit;
        }

        /**
         * The smallest of the three integers held here.
         */
        public final int getPageSize() {
            return pageSize;
        }
    }

    /**
     * Splits ISO 4217 currency codes into two fixed groups and offers their union.
     */
    public static final class CurrencyCodes {
        public static final CurrencyCodes INSTANCE = new CurrencyCodes();

        /**
         * Four local and three foreign codes, with no code appearing in both groups.
         */
        private static final List<String> localCurrencies = kotlin.collections.CollectionsKt.listOf("NOK", "DKK", "SEK", "JPY");
        private static final List<String> foreignCurrencies = kotlin.collections.CollectionsKt.listOf("USD", "GBP", "EUR");
        /**
         * Concatenates in declaration order, local first: NOK, DKK, SEK, JPY, USD, GBP, EUR, seven
         * entries with no duplicates. It must stay below the two lists it reads, for the same
         * initialization-order reason as in AttributeKeys.
         */
        private static final List<String> allCurrencies = kotlin.collections.CollectionsKt.plus(localCurrencies, foreignCurrencies);

        private CurrencyCodes() {
        }

        /**
         * Returns the combined list, so any membership test against it accepts codes from either
         * group.
         */
        public final List<String> getAllCurrencies() {
            return allCurrencies;
        }

        public final List<String> getForeignCurrencies() {
            return foreignCurrencies;
        }

        public final List<String> getLocalCurrencies() {
            return localCurrencies;
        }
    }

    /**
     * Unlike the other nested classes, exposes its values as public static final fields with no
     * getters, so callers read SiteConstants.siteUri directly.
     */
    public static final class SiteConstants {
        public static final SiteConstants INSTANCE = new SiteConstants();

        /**
         * Built with language sv and country SE, so formatting with it follows Swedish conventions
         * whatever the device's default locale is.
         */
        public static final Locale swedishLocale = new Locale("sv", "SE");
        /**
         * Uri.parse does not validate its input, so a malformed string here would not fail at
         * load. The parse runs during this class's static initialization, which needs the Android
         * framework's Uri implementation.
         */
        public static final Uri siteUri = Uri.parse("https://www.marketplace.example");

        private SiteConstants() {
        }
    }
}
