/*
 * Holds a fixed table of countries, each row giving a lowercase two-letter code, a dialing code as
 * bare digits, a display name and a flag drawable reference. The table is served in two ways. A
 * copy sorted by name is built once and handed out unchanged. The phone-code lookup instead
 * rebuilds the unsorted table on every call and scans it in table order. Sweden is the fallback: a
 * lookup that finds no match returns the same Sweden instance that getDefaultCountry returns.
 */
package app.data

import app.resources2.R

/**
 * As an object, its fields are set up once by class initialization on first access, so the sort
 * below runs a single time and its result is shared by every caller.
 */
object Countries {

    /**
     * This Sweden instance is separate from the Sweden row built in getCountries. It is the same
     * object on every call of getDefaultCountry and on every failed lookup, but not the object
     * found in the sorted list or returned by a lookup for "46". Whether those compare equal
     * depends on CountryData's equals. Since "46" occurs on only one row, such a lookup returns a
     * row with the same field values as this default.
     */
    private val defaultCountry = CountryData("se", "46", "Sweden", R.DrawableRefs.flagSe)

    // Built once and kept sorted by country name
    private val sortedCountries = getCountries().sortedWith { x, y -> compareValues(x.countryName, y.countryName) }

    /**
     * Sorting uses compareValues on countryName, which for strings is plain code-point order. Case
     * matters, and accented letters rank above every unaccented one. So "Åland Islands" comes
     * last, after "Zimbabwe", "Côte D'ivoire" follows "Czech Republic" because 'ô' ranks above
     * 'z', and "Réunion" follows "Rwanda". When one name is a prefix of another, the shorter comes
     * first, e.g. "Guinea" before "Guinea-bissau".
     */
    fun getSortedCountries(): List<CountryData> {
        // No copy is made here, so every caller receives the same list object. Code that needs
        // another order or a subset should build its own list from it.
        return sortedCountries
    }

    private fun getCountries(): List<CountryData> {
        // Each call builds a new list of new CountryData objects. It runs once to seed
        // sortedCountries and again on every getCountryByPhoneCode call. Dialing codes carry no
        // plus sign, and many repeat: "1" occurs on many rows, and "44", "7", "61", "358", "590",
        // "262" and "672" each occur more than once. The row order here, not the name order,
        // decides which of those rows a lookup returns. A new row shows up in the sorted list at
        // its name position with no other change. If its code is already taken, though, its place
        // here decides whether a lookup can ever return it.
        return listOf(
            CountryData("ad", "376", "Andorra", R.DrawableRefs.flagAd),
            CountryData("ae", "971", "United Arab Emirates", R.DrawableRefs.flagAe),
            CountryData("af", "93", "Afghanistan", R.DrawableRefs.flagAf),
            CountryData("ag", "1", "Antigua and Barbuda", R.DrawableRefs.flagAg),
            CountryData("ai", "1", "Anguilla", R.DrawableRefs.flagAi),
            CountryData("al", "355", "Albania", R.DrawableRefs.flagAl),
            CountryData("am", "374", "Armenia", R.DrawableRefs.flagAm),
            CountryData("ao", "244", "Angola", R.DrawableRefs.flagAo),
            CountryData("aq", "672", "Antarctica", R.DrawableRefs.flagAq),
            CountryData("ar", "54", "Argentina", R.DrawableRefs.flagAr),
            CountryData("as", "1", "American Samoa", R.DrawableRefs.flagAs),
            CountryData("at", "43", "Austria", R.DrawableRefs.flagAt),
            CountryData("au", "61", "Australia", R.DrawableRefs.flagAu),
            CountryData("aw", "297", "Aruba", R.DrawableRefs.flagAw),
            CountryData("ax", "358", "Åland Islands", R.DrawableRefs.flagAx),
            CountryData("az", "994", "Azerbaijan", R.DrawableRefs.flagAz),
            CountryData("ba", "387", "Bosnia And Herzegovina", R.DrawableRefs.flagBa),
            CountryData("bb", "1", "Barbados", R.DrawableRefs.flagBb),
            CountryData("bd", "880", "Bangladesh", R.DrawableRefs.flagBd),
            CountryData("be", "32", "Belgium", R.DrawableRefs.flagBe),
            CountryData("bf", "226", "Burkina Faso", R.DrawableRefs.flagBf),
            CountryData("bg", "359", "Bulgaria", R.DrawableRefs.flagBg),
            CountryData("bh", "973", "Bahrain", R.DrawableRefs.flagBh),
            CountryData("bi", "257", "Burundi", R.DrawableRefs.flagBi),
            CountryData("bj", "229", "Benin", R.DrawableRefs.flagBj),
            CountryData("bl", "590", "Saint Barthélemy", R.DrawableRefs.flagBl),
            CountryData("bm", "1", "Bermuda", R.DrawableRefs.flagBm),
            CountryData("bn", "673", "Brunei Darussalam", R.DrawableRefs.flagBn),
            CountryData("bo", "591", "Bolivia", R.DrawableRefs.flagBo),
            CountryData("br", "55", "Brazil", R.DrawableRefs.flagBr),
            CountryData("bs", "1", "Bahamas", R.DrawableRefs.flagBs),
            CountryData("bt", "975", "Bhutan", R.DrawableRefs.flagBt),
            CountryData("bw", "267", "Botswana", R.DrawableRefs.flagBw),
            CountryData("by", "375", "Belarus", R.DrawableRefs.flagBy),
            CountryData("bz", "501", "Belize", R.DrawableRefs.flagBz),
            CountryData("ca", "1", "Canada", R.DrawableRefs.flagCa),
            CountryData("cc", "61", "Cocos (keeling) Islands", R.DrawableRefs.flagCc),
            CountryData("cd", "243", "Congo (DRC)", R.DrawableRefs.flagCd),
            CountryData("cf", "236", "Central African Republic", R.DrawableRefs.flagCf),
            CountryData("cg", "242", "Congo", R.DrawableRefs.flagCg),
            CountryData("ch", "41", "Switzerland", R.DrawableRefs.flagCh),
            CountryData("ci", "225", "Côte D'ivoire", R.DrawableRefs.flagCi),
            CountryData("ck", "682", "Cook Islands", R.DrawableRefs.flagCk),
            CountryData("cl", "56", "Chile", R.DrawableRefs.flagCl),
            CountryData("cm", "237", "Cameroon", R.DrawableRefs.flagCm),
            CountryData("cn", "86", "China", R.DrawableRefs.flagCn),
            CountryData("co", "57", "Colombia", R.DrawableRefs.flagCo),
            CountryData("cr", "506", "Costa Rica", R.DrawableRefs.flagCr),
            CountryData("cu", "53", "Cuba", R.DrawableRefs.flagCu),
            CountryData("cv", "238", "Cape Verde", R.DrawableRefs.flagCv),
            CountryData("cw", "599", "Curaçao", R.DrawableRefs.flagCw),
            CountryData("cx", "61", "Christmas Island", R.DrawableRefs.flagCx),
            CountryData("cy", "357", "Cyprus", R.DrawableRefs.flagCy),
            CountryData("cz", "420", "Czech Republic", R.DrawableRefs.flagCz),
            CountryData("de", "49", "Germany", R.DrawableRefs.flagDe),
            CountryData("dj", "253", "Djibouti", R.DrawableRefs.flagDj),
            CountryData("dk", "45", "Denmark", R.DrawableRefs.flagDk),
            CountryData("dm", "1", "Dominica", R.DrawableRefs.flagDm),
            CountryData("do", "1", "Dominican Republic", R.DrawableRefs.flagDo),
            CountryData("dz", "213", "Algeria", R.DrawableRefs.flagDz),
            CountryData("ec", "593", "Ecuador", R.DrawableRefs.flagEc),
            CountryData("ee", "372", "Estonia", R.DrawableRefs.flagEe),
            CountryData("eg", "20", "Egypt", R.DrawableRefs.flagEg),
            CountryData("er", "291", "Eritrea", R.DrawableRefs.flagEr),
            CountryData("es", "34", "Spain", R.DrawableRefs.flagEs),
            CountryData("et", "251", "Ethiopia", R.DrawableRefs.flagEt),
            CountryData("fi", "358", "Finland", R.DrawableRefs.flagFi),
            CountryData("fj", "679", "Fiji", R.DrawableRefs.flagFj),
            CountryData("fk", "500", "Falkland Islands (malvinas)", R.DrawableRefs.flagFk),
            CountryData("fm", "691", "Micronesia, Federated States Of", R.DrawableRefs.flagFm),
            CountryData("fo", "298", "Faroe Islands", R.DrawableRefs.flagFo),
            CountryData("fr", "33", "France", R.DrawableRefs.flagFr),
            CountryData("ga", "241", "Gabon", R.DrawableRefs.flagGa),
            CountryData("gb", "44", "United Kingdom", R.DrawableRefs.flagGb),
            CountryData("gd", "1", "Grenada", R.DrawableRefs.flagGd),
            CountryData("ge", "995", "Georgia", R.DrawableRefs.flagGe),
            CountryData("gf", "594", "French Guyana", R.DrawableRefs.flagGf),
            CountryData("gg", "44", "Guernsey", R.DrawableRefs.flagGg),
            CountryData("gh", "233", "Ghana", R.DrawableRefs.flagGh),
            CountryData("gi", "350", "Gibraltar", R.DrawableRefs.flagGi),
            CountryData("gl", "299", "Greenland", R.DrawableRefs.flagGl),
            CountryData("gm", "220", "Gambia", R.DrawableRefs.flagGm),
            CountryData("gn", "224", "Guinea", R.DrawableRefs.flagGn),
            CountryData("gp", "450", "Guadeloupe", R.DrawableRefs.flagGp),
            CountryData("gq", "240", "Equatorial Guinea", R.DrawableRefs.flagGq),
            CountryData("gr", "30", "Greece", R.DrawableRefs.flagGr),
            CountryData("gt", "502", "Guatemala", R.DrawableRefs.flagGt),
            CountryData("gu", "1", "Guam", R.DrawableRefs.flagGu),
            CountryData("gw", "245", "Guinea-bissau", R.DrawableRefs.flagGw),
            CountryData("gy", "592", "Guyana", R.DrawableRefs.flagGy),
            CountryData("hk", "852", "Hong Kong", R.DrawableRefs.flagHk),
            CountryData("hn", "504", "Honduras", R.DrawableRefs.flagHn),
            CountryData("hr", "385", "Croatia", R.DrawableRefs.flagHr),
            CountryData("ht", "509", "Haiti", R.DrawableRefs.flagHt),
            CountryData("hu", "36", "Hungary", R.DrawableRefs.flagHu),
            CountryData("id", "62", "Indonesia", R.DrawableRefs.flagId),
            CountryData("ie", "353", "Ireland", R.DrawableRefs.flagIe),
            CountryData("il", "972", "Israel", R.DrawableRefs.flagIl),
            CountryData("im", "44", "Isle Of Man", R.DrawableRefs.flagIm),
            CountryData("is", "354", "Iceland", R.DrawableRefs.flagIs),
            CountryData("in", "91", "India", R.DrawableRefs.flagIn),
            CountryData("io", "246", "British Indian Ocean Territory", R.DrawableRefs.flagIo),
            CountryData("iq", "964", "Iraq", R.DrawableRefs.flagIq),
            CountryData("ir", "98", "Iran, Islamic Republic Of", R.DrawableRefs.flagIr),
            CountryData("it", "39", "Italy", R.DrawableRefs.flagIt),
            CountryData("je", "44", "Jersey ", R.DrawableRefs.flagJe),
            CountryData("jm", "1", "Jamaica", R.DrawableRefs.flagJm),
            CountryData("jo", "962", "Jordan", R.DrawableRefs.flagJo),
            CountryData("jp", "81", "Japan", R.DrawableRefs.flagJp),
            CountryData("ke", "254", "Kenya", R.DrawableRefs.flagKe),
            CountryData("kg", "996", "Kyrgyzstan", R.DrawableRefs.flagKg),
            CountryData("kh", "855", "Cambodia", R.DrawableRefs.flagKh),
            CountryData("ki", "686", "Kiribati", R.DrawableRefs.flagKi),
            CountryData("km", "269", "Comoros", R.DrawableRefs.flagKm),
            CountryData("kn", "1", "Saint Kitts and Nevis", R.DrawableRefs.flagKn),
            CountryData("kp", "850", "North Korea", R.DrawableRefs.flagKp),
            CountryData("kr", "82", "South Korea", R.DrawableRefs.flagKr),
            CountryData("kw", "965", "Kuwait", R.DrawableRefs.flagKw),
            CountryData("ky", "1", "Cayman Islands", R.DrawableRefs.flagKy),
            CountryData("kz", "7", "Kazakhstan", R.DrawableRefs.flagKz),
            CountryData("la", "856", "Lao People's Democratic Republic", R.DrawableRefs.flagLa),
            CountryData("lb", "961", "Lebanon", R.DrawableRefs.flagLb),
            CountryData("lc", "1", "Saint Lucia", R.DrawableRefs.flagLc),
            CountryData("li", "423", "Liechtenstein", R.DrawableRefs.flagLi),
            CountryData("lk", "94", "Sri Lanka", R.DrawableRefs.flagLk),
            CountryData("lr", "231", "Liberia", R.DrawableRefs.flagLr),
            CountryData("ls", "266", "Lesotho", R.DrawableRefs.flagLs),
            CountryData("lt", "370", "Lithuania", R.DrawableRefs.flagLt),
            CountryData("lu", "352", "Luxembourg", R.DrawableRefs.flagLu),
            CountryData("lv", "371", "Latvia", R.DrawableRefs.flagLv),
            CountryData("ly", "218", "Libya", R.DrawableRefs.flagLy),
            CountryData("ma", "212", "Morocco", R.DrawableRefs.flagMa),
            CountryData("mc", "377", "Monaco", R.DrawableRefs.flagMc),
            CountryData("md", "373", "Moldova, Republic Of", R.DrawableRefs.flagMd),
            CountryData("me", "382", "Montenegro", R.DrawableRefs.flagMe),
            CountryData("mf", "590", "Saint Martin", R.DrawableRefs.flagMf),
            CountryData("mg", "261", "Madagascar", R.DrawableRefs.flagMg),
            CountryData("mh", "692", "Marshall Islands", R.DrawableRefs.flagMh),
            CountryData("mk", "389", "Macedonia (FYROM)", R.DrawableRefs.flagMk),
            CountryData("ml", "223", "Mali", R.DrawableRefs.flagMl),
            CountryData("mm", "95", "Myanmar", R.DrawableRefs.flagMm),
            CountryData("mn", "976", "Mongolia", R.DrawableRefs.flagMn),
            CountryData("mo", "853", "Macau", R.DrawableRefs.flagMo),
            CountryData("mp", "1", "Northern Mariana Islands", R.DrawableRefs.flagMp),
            CountryData("mq", "596", "Martinique", R.DrawableRefs.flagMq),
            CountryData("mr", "222", "Mauritania", R.DrawableRefs.flagMr),
            CountryData("ms", "1", "Montserrat", R.DrawableRefs.flagMs),
            CountryData("mt", "356", "Malta", R.DrawableRefs.flagMt),
            CountryData("mu", "230", "Mauritius", R.DrawableRefs.flagMu),
            CountryData("mv", "960", "Maldives", R.DrawableRefs.flagMv),
            CountryData("mw", "265", "Malawi", R.DrawableRefs.flagMw),
            CountryData("mx", "52", "Mexico", R.DrawableRefs.flagMx),
            CountryData("my", "60", "Malaysia", R.DrawableRefs.flagMy),
            CountryData("mz", "258", "Mozambique", R.DrawableRefs.flagMz),
            CountryData("na", "264", "Namibia", R.DrawableRefs.flagNa),
            CountryData("nc", "687", "New Caledonia", R.DrawableRefs.flagNc),
            CountryData("ne", "227", "Niger", R.DrawableRefs.flagNe),
            CountryData("nf", "672", "Norfolk Islands", R.DrawableRefs.flagNf),
            CountryData("ng", "234", "Nigeria", R.DrawableRefs.flagNg),
            CountryData("ni", "505", "Nicaragua", R.DrawableRefs.flagNi),
            CountryData("nl", "31", "Netherlands", R.DrawableRefs.flagNl),
            CountryData("no", "47", "Norway", R.DrawableRefs.flagNo),
            CountryData("np", "977", "Nepal", R.DrawableRefs.flagNp),
            CountryData("nr", "674", "Nauru", R.DrawableRefs.flagNr),
            CountryData("nu", "683", "Niue", R.DrawableRefs.flagNu),
            CountryData("nz", "64", "New Zealand", R.DrawableRefs.flagNz),
            CountryData("om", "968", "Oman", R.DrawableRefs.flagOm),
            CountryData("pa", "507", "Panama", R.DrawableRefs.flagPa),
            CountryData("pe", "51", "Peru", R.DrawableRefs.flagPe),
            CountryData("pf", "689", "French Polynesia", R.DrawableRefs.flagPf),
            CountryData("pg", "675", "Papua New Guinea", R.DrawableRefs.flagPg),
            CountryData("ph", "63", "Philippines", R.DrawableRefs.flagPh),
            CountryData("pk", "92", "Pakistan", R.DrawableRefs.flagPk),
            CountryData("pl", "48", "Poland", R.DrawableRefs.flagPl),
            CountryData("pm", "508", "Saint Pierre And Miquelon", R.DrawableRefs.flagPm),
            CountryData("pn", "870", "Pitcairn Islands", R.DrawableRefs.flagPn),
            CountryData("pr", "1", "Puerto Rico", R.DrawableRefs.flagPr),
            CountryData("ps", "970", "Palestine", R.DrawableRefs.flagPs),
            CountryData("pt", "351", "Portugal", R.DrawableRefs.flagPt),
            CountryData("pw", "680", "Palau", R.DrawableRefs.flagPw),
            CountryData("py", "595", "Paraguay", R.DrawableRefs.flagPy),
            CountryData("qa", "974", "Qatar", R.DrawableRefs.flagQa),
            CountryData("re", "262", "Réunion", R.DrawableRefs.flagRe),
            CountryData("ro", "40", "Romania", R.DrawableRefs.flagRo),
            CountryData("rs", "381", "Serbia", R.DrawableRefs.flagRs),
            CountryData("ru", "7", "Russian Federation", R.DrawableRefs.flagRu),
            CountryData("rw", "250", "Rwanda", R.DrawableRefs.flagRw),
            CountryData("sa", "966", "Saudi Arabia", R.DrawableRefs.flagSa),
            CountryData("sb", "677", "Solomon Islands", R.DrawableRefs.flagSb),
            CountryData("sc", "248", "Seychelles", R.DrawableRefs.flagSc),
            CountryData("sd", "249", "Sudan", R.DrawableRefs.flagSd),
            CountryData("se", "46", "Sweden", R.DrawableRefs.flagSe),
            CountryData("sg", "65", "Singapore", R.DrawableRefs.flagSg),
            CountryData("sh", "290", "Saint Helena", R.DrawableRefs.flagSh),
            CountryData("si", "386", "Slovenia", R.DrawableRefs.flagSi),
            CountryData("sk", "421", "Slovakia", R.DrawableRefs.flagSk),
            CountryData("sl", "232", "Sierra Leone", R.DrawableRefs.flagSl),
            CountryData("sm", "378", "San Marino", R.DrawableRefs.flagSm),
            CountryData("sn", "221", "Senegal", R.DrawableRefs.flagSn),
            CountryData("so", "252", "Somalia", R.DrawableRefs.flagSo),
            CountryData("sr", "597", "Suriname", R.DrawableRefs.flagSr),
            CountryData("ss", "211", "South Sudan", R.DrawableRefs.flagSs),
            CountryData("st", "239", "Sao Tome And Principe", R.DrawableRefs.flagSt),
            CountryData("sv", "503", "El Salvador", R.DrawableRefs.flagSv),
            CountryData("sx", "1", "Sint Maarten", R.DrawableRefs.flagSx),
            CountryData("sy", "963", "Syrian Arab Republic", R.DrawableRefs.flagSy),
            CountryData("sz", "268", "Swaziland", R.DrawableRefs.flagSz),
            CountryData("tc", "1", "Turks and Caicos Islands", R.DrawableRefs.flagTc),
            CountryData("td", "235", "Chad", R.DrawableRefs.flagTd),
            CountryData("tg", "228", "Togo", R.DrawableRefs.flagTg),
            CountryData("th", "66", "Thailand", R.DrawableRefs.flagTh),
            CountryData("tj", "992", "Tajikistan", R.DrawableRefs.flagTj),
            CountryData("tk", "690", "Tokelau", R.DrawableRefs.flagTk),
            CountryData("tl", "670", "Timor-leste", R.DrawableRefs.flagTl),
            CountryData("tm", "993", "Turkmenistan", R.DrawableRefs.flagTm),
            CountryData("tn", "216", "Tunisia", R.DrawableRefs.flagTn),
            CountryData("to", "676", "Tonga", R.DrawableRefs.flagTo),
            CountryData("tr", "90", "Turkey", R.DrawableRefs.flagTr),
            CountryData("tt", "1", "Trinidad & Tobago", R.DrawableRefs.flagTt),
            CountryData("tv", "688", "Tuvalu", R.DrawableRefs.flagTv),
            CountryData("tw", "886", "Taiwan", R.DrawableRefs.flagTw),
            CountryData("tz", "255", "Tanzania", R.DrawableRefs.flagTz),
            CountryData("ua", "380", "Ukraine", R.DrawableRefs.flagUa),
            CountryData("ug", "256", "Uganda", R.DrawableRefs.flagUg),
            CountryData("us", "1", "United States", R.DrawableRefs.flagUs),
            CountryData("uy", "598", "Uruguay", R.DrawableRefs.flagUy),
            CountryData("uz", "998", "Uzbekistan", R.DrawableRefs.flagUz),
            CountryData("va", "379", "Holy See (vatican City State)", R.DrawableRefs.flagVa),
            CountryData("vc", "1", "Saint Vincent & The Grenadines", R.DrawableRefs.flagVc),
            CountryData("ve", "58", "Venezuela", R.DrawableRefs.flagVe),
            CountryData("vg", "1", "British Virgin Islands", R.DrawableRefs.flagVg),
            CountryData("vi", "1", "US Virgin Islands", R.DrawableRefs.flagVi),
            CountryData("vn", "84", "Vietnam", R.DrawableRefs.flagVn),
            CountryData("vu", "678", "Vanuatu", R.DrawableRefs.flagVu),
            CountryData("wf", "681", "Wallis And Futuna", R.DrawableRefs.flagWf),
            CountryData("ws", "685", "Samoa", R.DrawableRefs.flagWs),
            CountryData("xk", "383", "Kosovo", R.DrawableRefs.flagXk),
            CountryData("ye", "967", "Yemen", R.DrawableRefs.flagYe),
            CountryData("yt", "262", "Mayotte", R.DrawableRefs.flagYt),
            CountryData("za", "27", "South Africa", R.DrawableRefs.flagZa),
            CountryData("zm", "260", "Zambia", R.DrawableRefs.flagZm),
            CountryData("zw", "263", "Zimbabwe", R.DrawableRefs.flagZw)
        )
    }

    /**
     * Compares the argument with each stored code by exact string equality, in table order, and
     * returns the first match. Shared codes therefore resolve to the earliest row: "1" gives
     * Antigua and Barbuda, "44" United Kingdom, "7" Kazakhstan, "61" Australia and "358" Åland
     * Islands. Input with a plus sign, spaces or a leading zero, such as "+46" or "046", matches
     * nothing, as does an empty string. In those cases the Sweden default is returned, never null.
     */
    fun getCountryByPhoneCode(phoneCode: String): CountryData {
        // The whole table is rebuilt before the scan, so a successful lookup returns a fresh
        // object, never one held in sortedCountries.
        return getCountries().find { it.phoneCode == phoneCode } ?: defaultCountry
    }

    /**
     * Returns the single instance held in defaultCountry, the same one a failed phone-code lookup
     * returns.
     */
    fun getDefaultCountry(): CountryData {
        return defaultCountry
    }
}
