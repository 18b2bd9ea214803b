/*
 * Declares a fixed table of named integers: single int fields that hold small values, and int
 * arrays that hold lists of larger values, all public, static and not final. Each value is written
 * as its own literal, and no initializer reads another field. The whole table is therefore set in
 * one pass when the class is first initialized, and the order of the declarations has no effect on
 * the result. Callers reach every member through the class name; the class holds no instance state
 * and does no work beyond these assignments.
 */
package app.resources3;

/**
 * Declared abstract and given only static fields, so it is never instantiated for use: new
 * ResourceIds() does not compile, and every read goes through the class name, as in
 * ResourceIds.attrA0 or ResourceIds.styleableA.
 */
public abstract class ResourceIds {

	/**
	 * Not final, so neither this nor any other scalar here is a compile-time constant. The value
	 * is fetched from the field each time it is read, any code can reassign it, and it cannot
	 * serve as a case label in a switch. Values are not unique across names: attrA0, attrN and
	 * attro0 all hold 7.
	 */
	public static int attrA0 = 7;
	/**
	 * Starts the capital 1 series at 29, one above the 28 that ends the lowercase 1 series at
	 * attrz1. From here it rises by one per letter to 37 at attrI1.
	 */
	public static int attrA1 = 29;
	public static int attrA3 = 3;
	/**
	 * Has no initializer, so Java's default of 0 applies. Callers read the same 0 from every field
	 * declared here without a value, for example attrA6, attrF3, attrG, attrK7 and attrl. Nothing
	 * in the value tells such a default apart from a 0 that was meant.
	 */
	public static int attrA4;
	public static int attrA6;
	public static int attrA7 = 4;
	public static int attrA8 = 40;
	public static int attrB0 = 8;
	public static int attrB1 = 30;
	public static int attrB3 = 4;
	public static int attrB4 = 1;
	public static int attrB6 = 1;
	public static int attrB7 = 5;
	public static int attrB8 = 41;
	public static int attrC0 = 9;
	public static int attrC1 = 31;
	public static int attrC3 = 5;
	public static int attrC4 = 2;
	public static int attrC6 = 2;
	public static int attrC7 = 6;
	public static int attrC8 = 42;
	public static int attrD0 = 10;
	public static int attrD1 = 32;
	public static int attrD3 = 6;
	public static int attrD4 = 3;
	public static int attrD6 = 3;
	public static int attrD7 = 7;
	public static int attrD8 = 43;
	public static int attrE0 = 11;
	public static int attrE1 = 33;
	public static int attrE4 = 4;
	public static int attrE6 = 4;
	public static int attrE7 = 8;
	public static int attrE8 = 44;
	public static int attrF0 = 12;
	public static int attrF1 = 34;
	public static int attrF3;
	public static int attrF4 = 5;
	public static int attrF6 = 5;
	public static int attrF7 = 9;
	public static int attrF8 = 45;
	/**
	 * Heads the capital names that carry no digit and relies on the default 0. From attrH the
	 * count rises by one per letter to 19 at attrZ, and each of those later values is written out.
	 */
	public static int attrG;
	public static int attrG0 = 13;
	public static int attrG1 = 35;
	public static int attrG3 = 1;
	public static int attrG4 = 6;
	public static int attrG6 = 6;
	public static int attrG7 = 10;
	public static int attrG8 = 46;
	public static int attrH = 1;
	public static int attrH0 = 14;
	public static int attrH1 = 36;
	public static int attrH3 = 2;
	public static int attrH4 = 7;
	public static int attrH6 = 7;
	/**
	 * Breaks the capital 7 series, which climbs by one per letter from 4 at attrA7 to 10 at
	 * attrG7. This field skips 11, attrI7 skips 13, and the series has no J member, so
	 * neighbouring letters in this series do not always differ by one.
	 */
	public static int attrH7 = 12;
	public static int attrH8 = 47;
	public static int attrI = 2;
	public static int attrI0 = 15;
	public static int attrI1 = 37;
	public static int attrI3 = 3;
	/**
	 * Jumps from 7 at attrH4 to 11, so 8, 9 and 10 occur nowhere in the capital 4 run that begins
	 * at attrA4's default 0. attrJ4 continues with 12.
	 */
	public static int attrI4 = 11;
	public static int attrI6 = 8;
	public static int attrI7 = 14;
	public static int attrI8 = 48;
	public static int attrJ = 3;
	public static int attrJ0 = 16;
	/**
	 * Skips 38. The capital 1 run goes to 37 at attrI1, then gives 39, 40 and 41 through attrL1,
	 * and no capital 1 field holds the skipped value.
	 */
	public static int attrJ1 = 39;
	public static int attrJ3 = 4;
	public static int attrJ4 = 12;
	public static int attrJ6 = 9;
	public static int attrJ8 = 49;
	public static int attrK = 4;
	public static int attrK0 = 17;
	public static int attrK1 = 40;
	public static int attrK3 = 5;
	/**
	 * Left at 0, as attrM7 is too. After attrI7's 14 the capital 7 series starts over, then counts
	 * up by one from 1 at attrN7 to 13 at attrZ7.
	 */
	public static int attrK7;
	public static int attrK8 = 50;
	public static int attrL = 5;
	public static int attrL0 = 18;
	public static int attrL1 = 41;
	public static int attrL3 = 6;
	public static int attrL4;
	public static int attrL8 = 51;
	public static int attrM = 6;
	public static int attrM0 = 19;
	public static int attrM3 = 7;
	/**
	 * Restarts the capital 4 count after attrL4's default 0 and rises to 4 at attrP4. attrQ4 then
	 * jumps to 6, leaving out 5, and the run goes on by one to 10 at attrU4.
	 */
	public static int attrM4 = 1;
	public static int attrM5;
	public static int attrM7;
	public static int attrM8 = 52;
	public static int attrN = 7;
	public static int attrN0 = 20;
	public static int attrN2;
	public static int attrN3 = 8;
	public static int attrN4 = 2;
	public static int attrN7 = 1;
	public static int attrN8 = 53;
	public static int attrO = 8;
	public static int attrO0 = 21;
	public static int attrO1;
	public static int attrO2 = 1;
	public static int attrO3 = 9;
	public static int attrO4 = 3;
	public static int attrO7 = 2;
	public static int attrO8 = 54;
	public static int attrP = 9;
	/**
	 * Breaks the capital 0 series, which climbs by one per letter from 7 at attrA0 to 21 at
	 * attrO0. The value 22 is skipped here. Every value is a separate literal, so changing one
	 * entry shifts none of its neighbours.
	 */
	public static int attrP0 = 23;
	/**
	 * Restarts the capital 1 count after attrO1's default 0. This series resets several times:
	 * attrS1, attrV1 and attrZ1 each sit at 0, and the letters after them count 1 and then 2. As a
	 * result, values such as 1 and 2 belong to several fields at once.
	 */
	public static int attrP1 = 1;
	public static int attrP3 = 10;
	public static int attrP4 = 4;
	public static int attrP7 = 3;
	public static int attrP8 = 55;
	public static int attrQ = 10;
	public static int attrQ1 = 2;
	public static int attrQ3 = 11;
	public static int attrQ4 = 6;
	public static int attrQ5;
	public static int attrQ7 = 4;
	public static int attrQ8 = 56;
	public static int attrR = 11;
	public static int attrR2;
	public static int attrR3 = 12;
	public static int attrR4 = 7;
	public static int attrR6;
	public static int attrR7 = 5;
	public static int attrR8 = 57;
	public static int attrS = 12;
	public static int attrS1;
	public static int attrS3 = 13;
	public static int attrS4 = 8;
	public static int attrS7 = 6;
	public static int attrS8 = 58;
	public static int attrT = 13;
	public static int attrT0 = 3;
	public static int attrT1 = 1;
	public static int attrT3 = 14;
	public static int attrT4 = 9;
	public static int attrT5;
	public static int attrT7 = 7;
	public static int attrT8 = 59;
	public static int attrU = 14;
	public static int attrU3 = 15;
	public static int attrU4 = 10;
	public static int attrU6;
	public static int attrU7 = 8;
	public static int attrU8 = 60;
	public static int attrV = 15;
	public static int attrV0;
	public static int attrV1;
	public static int attrV3 = 16;
	/**
	 * Starts a short run that rises by one to 5 at attrZ6, just after attrU6's default 0. The
	 * earlier capital 6 run, from attrA6 to attrJ6, covers 0 to 9 with no gap.
	 */
	public static int attrV6 = 1;
	public static int attrV7 = 9;
	public static int attrV8 = 61;
	public static int attrW = 16;
	public static int attrW1 = 1;
	public static int attrW2;
	/**
	 * Skips 17 and 18. The capital 3 run climbs by one from 1 at attrG3 to 16 at attrV3, resumes
	 * here and ends at 21 with attrY3.
	 */
	public static int attrW3 = 19;
	public static int attrW6 = 2;
	public static int attrW7 = 10;
	/**
	 * Jumps from 61 at attrV8 to 64, so no field of the capital 8 series holds 62 or 63. The count
	 * then resumes by one to 67 at attrZ8, and attra9 through attrf9 carry it on from 68 to 73.
	 */
	public static int attrW8 = 64;
	public static int attrX = 17;
	public static int attrX1 = 2;
	public static int attrX2 = 1;
	public static int attrX3 = 20;
	public static int attrX5;
	public static int attrX6 = 3;
	public static int attrX7 = 11;
	public static int attrX8 = 65;
	public static int attrY = 18;
	public static int attrY0;
	public static int attrY2 = 2;
	public static int attrY3 = 21;
	public static int attrY4;
	public static int attrY5 = 1;
	public static int attrY6 = 4;
	public static int attrY7 = 12;
	public static int attrY8 = 66;
	public static int attrZ = 19;
	public static int attrZ0 = 1;
	public static int attrZ1;
	public static int attrZ4 = 1;
	public static int attrZ5 = 2;
	public static int attrZ6 = 5;
	public static int attrZ7 = 13;
	public static int attrZ8 = 67;
	/**
	 * Opens a lowercase 0 run that covers 20 to 26 through attrg0. No attrh0 is declared, and the
	 * later lowercase 0 values start over at 1 with attri0.
	 */
	public static int attra0 = 20;
	/**
	 * Begins a series that has a member for every lowercase letter and no gaps. It rises by one
	 * from 3 here to 28 at attrz1, and the capital 1 series continues the count at 29.
	 */
	public static int attra1 = 3;
	public static int attra2 = 1;
	public static int attra4;
	public static int attra6 = 3;
	public static int attra7 = 6;
	/**
	 * Starts the lowercase 8 series, which rises by one per letter with no gaps from 14 here to 39
	 * at attrz8. That is one below attrA8's 40, where the capital 8 series picks up. Nothing
	 * enforces this contiguity; it holds only as long as each literal is kept in step.
	 */
	public static int attra8 = 14;
	public static int attra9 = 68;
	public static int attrb0 = 21;
	public static int attrb1 = 4;
	public static int attrb2 = 2;
	public static int attrb4 = 1;
	/**
	 * Holds the default 0 and opens the first of several short lowercase 5 runs that each begin at
	 * an unset field: attrb5 to attrc5, attrf5 to attrh5, attrj5 to attrl5, and attro5 to attrs5.
	 * Only the last run reaches 4.
	 */
	public static int attrb5;
	public static int attrb6 = 4;
	public static int attrb7 = 7;
	public static int attrb8 = 15;
	public static int attrb9 = 69;
	public static int attrc0 = 22;
	public static int attrc1 = 5;
	public static int attrc2 = 3;
	public static int attrc4 = 2;
	public static int attrc5 = 1;
	public static int attrc6 = 5;
	public static int attrc7 = 8;
	public static int attrc8 = 16;
	public static int attrc9 = 70;
	public static int attrd0 = 23;
	public static int attrd1 = 6;
	public static int attrd2 = 4;
	public static int attrd4 = 3;
	public static int attrd6 = 6;
	public static int attrd7 = 9;
	public static int attrd8 = 17;
	public static int attrd9 = 71;
	public static int attre0 = 24;
	public static int attre1 = 7;
	public static int attre2 = 5;
	public static int attre6 = 7;
	public static int attre7 = 10;
	public static int attre8 = 18;
	public static int attre9 = 72;
	public static int attrf0 = 25;
	public static int attrf1 = 8;
	public static int attrf2 = 6;
	public static int attrf4 = 1;
	public static int attrf5;
	public static int attrf6 = 8;
	public static int attrf7 = 11;
	public static int attrf8 = 19;
	public static int attrf9 = 73;
	public static int attrg0 = 26;
	public static int attrg1 = 9;
	public static int attrg2 = 7;
	public static int attrg4 = 2;
	public static int attrg5 = 1;
	public static int attrg6 = 9;
	public static int attrg7 = 12;
	public static int attrg8 = 20;
	public static int attrh1 = 10;
	public static int attrh2 = 8;
	public static int attrh4 = 3;
	public static int attrh5 = 2;
	public static int attrh7 = 13;
	public static int attrh8 = 21;
	/**
	 * Holds the default 0 and starts the lowercase 9 values counted from zero, which go to 2 at
	 * attrj9. They do not follow on from attrf9's 73.
	 */
	public static int attrh9;
	/**
	 * Starts a lowercase 0 run that climbs by one to 8 at attrp0. After attrt0's default 0, a
	 * second run counts from 1 at attru0 to 6 at attrz0.
	 */
	public static int attri0 = 1;
	public static int attri1 = 11;
	public static int attri2 = 9;
	public static int attri4 = 4;
	public static int attri6;
	public static int attri7 = 14;
	public static int attri8 = 22;
	public static int attri9 = 1;
	public static int attrj0 = 2;
	public static int attrj1 = 12;
	public static int attrj2 = 10;
	public static int attrj4 = 5;
	public static int attrj5;
	public static int attrj6 = 1;
	public static int attrj7 = 15;
	public static int attrj8 = 23;
	public static int attrj9 = 2;
	public static int attrk0 = 3;
	public static int attrk1 = 13;
	public static int attrk2 = 11;
	/**
	 * Skips 6. The lowercase 4 run restarts at 1 with attrf4 and counts to 5 at attrj4, then goes
	 * on from 7 here to 10 at attrn4.
	 */
	public static int attrk4 = 7;
	public static int attrk5 = 1;
	public static int attrk6 = 2;
	public static int attrk7 = 16;
	public static int attrk8 = 24;
	/**
	 * Holds the default 0 and heads the lowercase names that carry no digit. attrm to attrt count
	 * 1 to 8, then attrw falls back to 0, and attrx and attry give 1 and 2.
	 */
	public static int attrl;
	public static int attrl0 = 4;
	public static int attrl1 = 14;
	public static int attrl2 = 12;
	public static int attrl4 = 8;
	public static int attrl5 = 2;
	public static int attrl6 = 3;
	public static int attrl7 = 17;
	public static int attrl8 = 25;
	public static int attrm = 1;
	public static int attrm0 = 5;
	public static int attrm1 = 15;
	public static int attrm2 = 13;
	public static int attrm4 = 9;
	public static int attrm6 = 4;
	public static int attrm7 = 18;
	public static int attrm8 = 26;
	public static int attrn = 2;
	public static int attrn0 = 6;
	public static int attrn1 = 16;
	public static int attrn2 = 14;
	public static int attrn4 = 10;
	public static int attrn6 = 5;
	public static int attrn7 = 19;
	public static int attrn8 = 27;
	public static int attro = 3;
	public static int attro0 = 7;
	public static int attro1 = 17;
	public static int attro2 = 15;
	public static int attro5;
	public static int attro6 = 6;
	public static int attro7 = 20;
	public static int attro8 = 28;
	public static int attrp = 4;
	public static int attrp0 = 8;
	public static int attrp1 = 18;
	public static int attrp2 = 16;
	public static int attrp4;
	public static int attrp5 = 1;
	/**
	 * Skips 7 and 8. The lowercase 6 run counts from 0 at attri6 to 6 at attro6, continues with 9
	 * here and 10 at attrq6, and attrs6 then restarts at 2.
	 */
	public static int attrp6 = 9;
	public static int attrp7 = 21;
	public static int attrp8 = 29;
	public static int attrq = 5;
	public static int attrq1 = 19;
	public static int attrq2 = 17;
	/**
	 * Holds the default 0 and heads a lowercase 3 run that reaches 4 at attru3. attrx3 restarts at
	 * 0, and attry3 and attrz3 give 1 and 2.
	 */
	public static int attrq3;
	public static int attrq4 = 1;
	public static int attrq5 = 2;
	public static int attrq6 = 10;
	public static int attrq7 = 22;
	public static int attrq8 = 30;
	public static int attrr = 6;
	public static int attrr1 = 20;
	public static int attrr2 = 18;
	public static int attrr3 = 1;
	public static int attrr4 = 2;
	public static int attrr5 = 3;
	public static int attrr7 = 23;
	public static int attrr8 = 31;
	public static int attrs = 7;
	public static int attrs1 = 21;
	public static int attrs2 = 19;
	public static int attrs3 = 2;
	public static int attrs4 = 3;
	public static int attrs5 = 4;
	public static int attrs6 = 2;
	public static int attrs7 = 24;
	public static int attrs8 = 32;
	public static int attrt = 8;
	public static int attrt0;
	public static int attrt1 = 22;
	public static int attrt2 = 20;
	public static int attrt3 = 3;
	public static int attrt4 = 4;
	public static int attrt6 = 3;
	public static int attrt7 = 25;
	public static int attrt8 = 33;
	public static int attru0 = 1;
	public static int attru1 = 23;
	public static int attru2 = 21;
	public static int attru3 = 4;
	public static int attru4 = 5;
	public static int attru6 = 4;
	public static int attru7 = 26;
	public static int attru8 = 34;
	public static int attrv0 = 2;
	public static int attrv1 = 24;
	public static int attrv2 = 22;
	public static int attrv4 = 6;
	public static int attrv6 = 5;
	public static int attrv8 = 35;
	public static int attrw;
	public static int attrw0 = 3;
	public static int attrw1 = 25;
	public static int attrw2 = 23;
	public static int attrw4 = 7;
	public static int attrw6 = 6;
	public static int attrw7;
	public static int attrw8 = 36;
	public static int attrx = 1;
	public static int attrx0 = 4;
	public static int attrx1 = 26;
	public static int attrx3;
	public static int attrx4 = 8;
	public static int attrx7 = 1;
	public static int attrx8 = 37;
	public static int attry = 2;
	public static int attry0 = 5;
	public static int attry1 = 27;
	/**
	 * Breaks the lowercase 2 run, which climbs by one from 1 at attra2 to 23 at attrw2. This field
	 * is left at 0, and attrz2 restarts at 1.
	 */
	public static int attry2;
	public static int attry3 = 1;
	public static int attry4 = 9;
	public static int attry7 = 2;
	public static int attry8 = 38;
	/**
	 * Ends the second lowercase 0 run at 6; attrA0's 7 follows on from it.
	 */
	public static int attrz0 = 6;
	public static int attrz1 = 28;
	public static int attrz2 = 1;
	public static int attrz3 = 2;
	public static int attrz7 = 3;
	public static int attrz8 = 39;

	/**
	 * Like every array here, this field is public, static and not final: any code can point it at
	 * another array or overwrite its elements. An entry's index comes only from its place in the
	 * list, so inserting or removing a value moves every later entry and changes what an index
	 * into the array reaches. This array holds 29 values in rising order.
	 */
	public static int[] styleableA = new int[] {
			2130968674, 2130968681, 2130968682, 2130968964, 2130968965, 2130968966, 2130968967,
			2130968968, 2130968969, 2130969015, 2130969046, 2130969047, 2130969085, 2130969218, 2130969226, 2130969235,
			2130969236, 2130969240, 2130969261, 2130969287, 2130969449, 2130969613, 2130969767, 2130969787, 2130969788,
			2130969960, 2130969964, 2130970118, 2130970132 };
	/**
	 * Its only element also opens styleableH3, styleableM4 and styleableF6. Each of those is a
	 * separate array, so writing styleableB[0] leaves their first elements unchanged.
	 */
	public static int[] styleableB = new int[] {
			16842931 };
	public static int[] styleableC = new int[] {
			16843071 };
	/**
	 * Has length 0, not null: a loop over it runs zero times, and any index, 0 included, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] styleableD = new int[] {
	};
	/**
	 * Five of its six values also appear in styleableA, and only 2130968863 is unique to it.
	 * Positions still differ: 2130969218 is at index 3 here but at index 13 in styleableA.
	 */
	public static int[] styleableE = new int[] {
			2130968674, 2130968681, 2130968863, 2130969218, 2130969964, 2130970132 };
	public static int[] styleableF = new int[] {
			2130969118, 2130969267 };
	public static int[] styleableG = new int[] {
			16842994, 2130968764, 2130968767, 2130969437, 2130969438, 2130969608, 2130969877,
			2130969900 };
	/**
	 * Holds the same six values in the same order as styleableM6. The two initializers still
	 * create two distinct arrays, so styleableH == styleableM6 is false, and a write to one is not
	 * seen through the other.
	 */
	public static int[] styleableH = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * Its second value, 16843161, is also the first element of styleableJ and the only element of
	 * styleableN6.
	 */
	public static int[] styleableI = new int[] {
			16842960, 16843161 };
	public static int[] styleableJ = new int[] {
			16843161, 16843849, 16843850, 16843851 };
	public static int[] styleableK = new int[] {
			16842964, 16843919, 16844096, 2130969085, 2130969119, 2130969426, 2130969427, 2130969428,
			2130969949 };
	public static int[] styleableU = new int[] {
			2130969940, 2130969941, 2130969945, 2130969946 };
	public static int[] styleableV = new int[] {
			2130969421, 2130969422, 2130969423 };
	/**
	 * Empty like styleableD. Each initializer builds its own zero-length array, so the two fields
	 * do not share one instance.
	 */
	public static int[] styleableZ = new int[] {
	};
	public static int[] styleableA2 = new int[] {
			16843033, 2130969927, 2130970114, 2130970116 };
	public static int[] styleableB2 = new int[] {
			16843074, 2130970107, 2130970108, 2130970109 };
	public static int[] styleableC2 = new int[] {
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	/**
	 * Holds 22 values in rising order; the first is the only one below 2130000000.
	 */
	public static int[] styleableD2 = new int[] {
			16842804, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130969063,
			2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969089, 2130969155,
			2130969193, 2130969202, 2130969336, 2130969430, 2130970018, 2130970079 };
	/**
	 * The longest list in the class, at 127 values in rising order. Only the first two are below
	 * 2130000000, so every other entry sits at its own index plus two, counted among the large
	 * values.
	 */
	public static int[] styleableE2 = new int[] {
			16842839, 16842926, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
			2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968597, 2130968598,
			2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968621,
			2130968632, 2130968633, 2130968634, 2130968635, 2130968664, 2130968734, 2130968756, 2130968757, 2130968758,
			2130968759, 2130968760, 2130968769, 2130968770, 2130968809, 2130968820, 2130968876, 2130968877, 2130968878,
			2130968880, 2130968881, 2130968882, 2130968883, 2130968908, 2130968910, 2130968932, 2130968979, 2130969037,
			2130969042, 2130969043, 2130969052, 2130969057, 2130969076, 2130969077, 2130969081, 2130969082, 2130969084,
			2130969235, 2130969254, 2130969433, 2130969434, 2130969435, 2130969436, 2130969439, 2130969440, 2130969441,
			2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969734, 2130969735, 2130969736,
			2130969766, 2130969768, 2130969795, 2130969797, 2130969798, 2130969799, 2130969835, 2130969840, 2130969842,
			2130969843, 2130969911, 2130969912, 2130969979, 2130970047, 2130970049, 2130970050, 2130970051, 2130970053,
			2130970054, 2130970055, 2130970056, 2130970067, 2130970068, 2130970136, 2130970137, 2130970139, 2130970140,
			2130970215, 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237,
			2130970238, 2130970239 };
	public static int[] styleableF2 = new int[] {
			2130968662, 2130968675, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
			2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700,
			2130968701, 2130968702, 2130969237, 2130969238, 2130969335, 2130969531, 2130969538, 2130969622, 2130969624,
			2130970213, 2130970214 };
	public static int[] styleableH0 = new int[] {
			16843065, 2130969223, 2130969262, 2130969551, 2130969866, 2130969868, 2130970151,
			2130970154, 2130970159 };
	public static int[] styleableQ0 = new int[] {
			2130968630, 2130968683, 2130969085, 2130969137, 2130969138, 2130969139, 2130969140,
			2130969141, 2130969142, 2130969143, 2130969227, 2130969544, 2130969612, 2130969726, 2130969728, 2130969729,
			2130969810 };
	public static int[] styleableR0 = new int[] {
			16843072, 2130968953, 2130969281, 2130969852, 2130969860 };
	public static int[] styleableS0 = new int[] {
			16843039, 16843040, 16843840, 2130968683, 2130968720, 2130968721, 2130968722, 2130968723,
			2130968724, 2130968726, 2130968727, 2130968728, 2130968729, 2130969210, 2130969478, 2130969479, 2130969480,
			2130969726, 2130969728, 2130969729, 2130969733, 2130969852, 2130969860, 2130969865 };
	/**
	 * Unrelated in content to styleableQ0 despite the similar name: its one value, 2130968641,
	 * does not occur there.
	 */
	public static int[] styleableQ02 = new int[] {
			2130968641 };
	public static int[] styleableR02 = new int[] {
			2130969794, 2130969863 };
	public static int[] styleableS02 = new int[] {
			16843071, 16843072, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785,
			2130968786, 2130968970, 2130968971, 2130968973, 2130968974, 2130968976 };
	/**
	 * Holds 11 consecutive values with no gap, so element i equals 2130968788 + i. For example,
	 * element 4 is 2130968792. This relation lasts only while the run stays unbroken.
	 */
	public static int[] styleableU0 = new int[] {
			2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794,
			2130968795, 2130968796, 2130968797, 2130968798 };
	public static int[] styleableW0 = new int[] {
			16843016, 2130968806, 2130968807, 2130968808 };
	public static int[] styleableX0 = new int[] {
			16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968812,
			2130968813, 2130968817, 2130968818, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827,
			2130968828, 2130968829, 2130968830, 2130968831, 2130968836, 2130968837, 2130968838, 2130968840, 2130968856,
			2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969103, 2130969224, 2130969241,
			2130969246, 2130969815, 2130969852, 2130969860, 2130969873, 2130970069, 2130970084 };
	public static int[] styleableM1 = new int[] {
			2130968811, 2130968832, 2130968833, 2130968834, 2130969845, 2130969901, 2130969903 };
	public static int[] styleableN1 = new int[] {
			2130969263, 2130969265, 2130969266 };
	public static int[] styleableR1 = new int[] {
			2130968852, 2130968855 };
	public static int[] styleableU1 = new int[] {
			2130968853, 2130969509, 2130969846 };
	public static int[] styleableY1 = new int[] {
			2130968867, 2130968868, 2130968869, 2130968977, 2130969121, 2130969122, 2130969123,
			2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969136, 2130969204, 2130969536, 2130969824,
			2130969826, 2130969950, 2130970118, 2130970120, 2130970121, 2130970128, 2130970131, 2130970135 };
	public static int[] styleableX2 = new int[] {
			2130969351, 2130969352 };
	public static int[] styleableA3 = new int[] {
			16843173, 16843551, 16844359, 2130968642, 2130969331 };
	public static int[] styleableB3 = new int[] {
			16843015, 2130968761, 2130968771, 2130968772 };
	/**
	 * Shares a long run of consecutive values, starting at 2130969353, with styleableD3,
	 * styleableF3 and styleableK4, but the four lists differ in small ways. The same value
	 * therefore often sits at different indices: 2130969353 is at index 55 here and at index 59 in
	 * styleableF3.
	 */
	public static int[] styleableC3 = new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968650,
			2130968715, 2130968716, 2130968717, 2130968804, 2130968959, 2130968960, 2130969062, 2130969173, 2130969174,
			2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
			2130969184, 2130969185, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969214, 2130969353,
			2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
			2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
			2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
			2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
			2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
			2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
			2130969414, 2130969425, 2130969602, 2130969603, 2130969742, 2130969750, 2130969759, 2130969789, 2130969790,
			2130969791, 2130970162, 2130970164, 2130970166, 2130970220 };
	/**
	 * Adds 2130969344 just before the shared run. It also keeps 2130969371, 2130969387 and
	 * 2130969394, at least one of which is missing from styleableF3 or styleableK4.
	 */
	public static int[] styleableD3 = new int[] {
			16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
			16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968715, 2130968716, 2130968717, 2130968804,
			2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968956, 2130968959, 2130968960, 2130969173,
			2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
			2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969214,
			2130969344, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
			2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
			2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
			2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
			2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
			2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
			2130969410, 2130969411, 2130969414, 2130969419, 2130969425 };
	public static int[] styleableE3 = new int[] {
			2130968962, 2130969755 };
	/**
	 * Follows styleableC3 closely but adds 16843189, 16843190, 2130968955 and 2130969035, and
	 * drops 2130969371 and 2130969394. An index taken from one of the two arrays cannot be reused
	 * for the other.
	 */
	public static int[] styleableF3 = new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968647, 2130968650, 2130968715, 2130968716, 2130968717, 2130968804, 2130968955, 2130968959, 2130968960,
			2130969035, 2130969062, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
			2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969189,
			2130969190, 2130969191, 2130969214, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
			2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
			2130969368, 2130969369, 2130969370, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
			2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
			2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396,
			2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
			2130969410, 2130969411, 2130969414, 2130969425, 2130969602, 2130969603, 2130969742, 2130969750, 2130969759,
			2130969791, 2130970164, 2130970166 };
	public static int[] styleableG3 = new int[] {
			2130969312, 2130969948 };
	public static int[] styleableH3 = new int[] {
			16842931, 2130969348, 2130969349, 2130969350, 2130969399, 2130969412, 2130969413 };
	public static int[] styleableI3 = new int[] {
			2130968661, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014,
			2130969016, 2130969017, 2130969018, 2130969547 };
	public static int[] styleableJ3 = new int[] {
			2130968658, 2130968659, 2130968712, 2130968875, 2130969067, 2130969209, 2130969910,
			2130970091 };
	public static int[] styleableK3 = new int[] {
			2130969085 };
	public static int[] styleableL3 = new int[] {
			2130968866, 2130969085, 2130969129, 2130969130, 2130969224, 2130969873, 2130969892 };
	public static int[] styleableM3 = new int[] {
			2130968718, 2130968719 };
	public static int[] styleableP3 = new int[] {
			16842766, 2130968683, 2130968684, 2130968733, 2130969085, 2130969103, 2130969144,
			2130969145, 2130969224, 2130969239, 2130969534, 2130969785, 2130969815, 2130969852, 2130969860, 2130969873,
			2130970205 };
	public static int[] styleableQ3 = new int[] {
			2130968718 };
	public static int[] styleableS3 = new int[] {
			2130969298, 2130969431 };
	/**
	 * Holds seven consecutive values, 2130969194 to 2130969200, so element i equals 2130969194 +
	 * i.
	 */
	public static int[] styleableT3 = new int[] {
			2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200 };
	public static int[] styleableU3 = new int[] {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969201, 2130969202,
			2130969203, 2130970171 };
	public static int[] styleableV3 = new int[] {
			16843017, 16843264, 2130969206 };
	public static int[] styleableZ3 = new int[] {
			16842755, 16842960, 16842961 };
	public static int[] styleableA4 = new int[] {
			16842755, 16842961 };
	public static int[] styleableB4 = new int[] {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051 };
	public static int[] styleableC4 = new int[] {
			16843173, 16844052 };
	public static int[] styleableD4 = new int[] {
			2130968644, 2130968730, 2130968754, 2130968978, 2130969003, 2130969255, 2130969256,
			2130969257, 2130969258, 2130969724, 2130969817, 2130969818, 2130969820, 2130970222 };
	/**
	 * Shares no value with styleableE4b, even though their names differ only by the trailing b.
	 */
	public static int[] styleableE4 = new int[] {
			2130969478, 2130969479, 2130969480, 2130969726, 2130969728, 2130969729, 2130969731,
			2130969733 };
	/**
	 * Holds 19 values. Unlike styleableG4 and styleableI4, it keeps 16843552 and 16843553.
	 */
	public static int[] styleableF4 = new int[] {
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130969008, 2130969208, 2130969602, 2130969604, 2130970162, 2130970164,
			2130970166 };
	public static int[] styleableG4 = new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130969008, 2130969208, 2130969602, 2130969604, 2130970164, 2130970166, 2130970224, 2130970225,
			2130970226, 2130970227, 2130970228 };
	public static int[] styleableH4 = new int[] {
			2130969008, 2130969062, 2130969208, 2130969310, 2130969604, 2130969742, 2130969744,
			2130969745, 2130969746, 2130969747, 2130969904, 2130970164 };
	/**
	 * Has the same length of 21 and the same first sixteen values as styleableG4. Its last five
	 * run from 2130970223 to 2130970227, where styleableG4's run from 2130970224 to 2130970228, so
	 * from index 16 onward the two hold different values at each position.
	 */
	public static int[] styleableI4 = new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130969008, 2130969208, 2130969602, 2130969604, 2130970164, 2130970166, 2130970223, 2130970224,
			2130970225, 2130970226, 2130970227 };
	public static int[] styleableJ4 = new int[] {
			2130969208, 2130969604, 2130969605, 2130969606, 2130969625, 2130969627, 2130969628,
			2130970168, 2130970169, 2130970170, 2130970217, 2130970218, 2130970219 };
	/**
	 * Shares the long run that starts at 2130969353 with styleableC3, but leaves out 2130969387.
	 * It ends with four values, 2130969533 to 2130969554, that none of styleableC3, styleableD3 or
	 * styleableF3 contains.
	 */
	public static int[] styleableK4 = new int[] {
			16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968715, 2130968716, 2130968717, 2130968804, 2130968959, 2130968960, 2130969214, 2130969353, 2130969354,
			2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
			2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
			2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
			2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969388, 2130969389, 2130969390, 2130969391,
			2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401,
			2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969425,
			2130969533, 2130969540, 2130969550, 2130969554 };
	public static int[] styleableL4 = new int[] {
			16842927, 16842948, 16843046, 16843047, 16843048, 2130969047, 2130969055, 2130969542,
			2130969872 };
	public static int[] styleableM4 = new int[] {
			16842931, 16842996, 16842997, 16843137 };
	public static int[] styleableN4 = new int[] {
			2130969260, 2130969264 };
	public static int[] styleableO4 = new int[] {
			16843436, 16843437 };
	public static int[] styleableP4 = new int[] {
			2130968676, 2130968677, 2130968678, 2130968679, 2130968683 };
	public static int[] styleableV4 = new int[] {
			2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486 };
	public static int[] styleableW4 = new int[] {
			16843296, 16843916, 2130969075, 2130969896, 2130969897, 2130969898, 2130969899 };
	public static int[] styleableE5 = new int[] {
			16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684,
			2130968988, 2130969085, 2130969240, 2130969242, 2130969243, 2130969244, 2130969247, 2130969248, 2130969815,
			2130969852, 2130969860, 2130969952, 2130969953, 2130970133 };
	public static int[] styleableZ4 = new int[] {
			16842766, 2130968810, 2130969845, 2130969903 };
	public static int[] styleableE4b = new int[] {
			16843277, 2130968683, 2130969021, 2130969022, 2130969023, 2130969024, 2130969619,
			2130969796, 2130970244, 2130970245, 2130970246 };
	public static int[] styleableO4b = new int[] {
			16843191, 16843192, 16843193, 16843194, 2130969279, 2130969291, 2130969292, 2130969299,
			2130969300, 2130969305 };
	/**
	 * A separate array from styleableZ4, with which it shares no value.
	 */
	public static int[] styleableZ4b = new int[] {
			16843237, 2130968783, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817,
			2130969815, 2130969852, 2130969860, 2130969942, 2130969952, 2130969953 };
	public static int[] styleableK4b = new int[] {
			16843015, 2130968761, 2130968763, 2130968765, 2130968766, 2130968771, 2130968803,
			2130968819, 2130969107, 2130969114, 2130970207 };
	public static int[] styleableV4b = new int[] {
			2130969943, 2130969944 };
	public static int[] styleableW4b = new int[] {
			2130969048, 2130969053, 2130969054, 2130969056, 2130969337 };
	/**
	 * Both of its values also appear in styleableK4b, and its second value is the only element of
	 * styleableQ6.
	 */
	public static int[] styleableX4 = new int[] {
			2130968771, 2130970207 };
	/**
	 * Its two values, 2130969852 and 2130969860, also appear side by side in many other arrays,
	 * among them styleableR0, styleableS0, styleableX0 and styleableL7. Each array holds its own
	 * copy, so a change here reaches none of them.
	 */
	public static int[] styleableA5 = new int[] {
			2130969852, 2130969860 };
	public static int[] styleableD5 = new int[] {
			2130970094, 2130970095, 2130970096, 2130970097, 2130970155, 2130970156, 2130970157 };
	public static int[] styleableE5b = new int[] {
			16843958, 16844159, 2130969430 };
	/**
	 * Differs from styleableE5b only at index 0; indices 1 and 2 hold the same two values in both
	 * arrays.
	 */
	public static int[] styleableI5 = new int[] {
			16842804, 16844159, 2130969430 };
	public static int[] styleableM5 = new int[] {
			2130968683, 2130968854, 2130969311 };
	public static int[] styleableN5 = new int[] {
			2130969450, 2130969452, 2130969612, 2130969961, 2130970119 };
	public static int[] styleableT5 = new int[] {
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static int[] styleableU5 = new int[] {
			16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968643, 2130968963,
			2130969247, 2130969248, 2130969623, 2130969867, 2130970142 };
	public static int[] styleableV5 = new int[] {
			16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969784,
			2130969954 };
	/**
	 * Holds six consecutive values from 2130969556, so element i equals 2130969556 + i.
	 */
	public static int[] styleableW5 = new int[] {
			2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561 };
	public static int[] styleableX5 = new int[] {
			2130968647, 2130968650, 2130969062, 2130969601, 2130969603, 2130969742, 2130969789,
			2130969790, 2130969791, 2130970164 };
	public static int[] styleableY5 = new int[] {
			2130969626, 2130969629 };
	public static int[] styleableZ5 = new int[] {
			2130968655, 2130969005, 2130969344, 2130969562, 2130969602, 2130969874 };
	public static int[] styleableA6 = new int[] {
			2130969025, 2130969345 };
	public static int[] styleableB6 = new int[] {
			2130970015, 2130970016, 2130970017 };
	public static int[] styleableC6 = new int[] {
			16843093, 16843097, 16843173, 2130969477, 2130969852 };
	public static int[] styleableD6 = new int[] {
			2130968619, 2130968683, 2130969085, 2130969277, 2130969278, 2130969283, 2130969284,
			2130969288, 2130969289, 2130969290, 2130969302, 2130969303, 2130969304, 2130969305, 2130969334, 2130969543 };
	public static int[] styleableE6 = new int[] {
			2130969217, 2130969286, 2130969545, 2130969726, 2130969731, 2130969733, 2130969852,
			2130969860 };
	public static int[] styleableF6 = new int[] {
			16842931, 16842964, 16842973, 16843039, 2130968736, 2130969053, 2130969054, 2130969073,
			2130969085, 2130969217, 2130969278, 2130969280, 2130969282, 2130969283, 2130969284, 2130969285, 2130969290,
			2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969301, 2130969303,
			2130969305, 2130969306, 2130969543, 2130969852, 2130969860, 2130969955, 2130969956, 2130969957, 2130969958,
			2130970143 };
	public static int[] styleableG5 = new int[] {
			2130968851, 2130970013 };
	public static int[] styleableH5 = new int[] {
			2130968663, 2130969059, 2130969060, 2130969061, 2130969429, 2130969528, 2130969539,
			2130969607, 2130969617, 2130969631, 2130969816, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926,
			2130970146, 2130970147, 2130970148 };
	public static int[] styleableI5b = new int[] {
			16843126, 16843465, 2130969723 };
	public static int[] styleableJ5 = new int[] {
			2130969939 };
	public static int[] styleableK5 = new int[] {
			16842972, 16843551, 2130969387, 2130969602, 2130970220 };
	public static int[] styleableL5 = new int[] {
			2130969509 };
	public static int[] styleableN5b = new int[] {
			2130969552, 2130970212 };
	public static int[] styleableO5 = new int[] {
			2130969725, 2130969732 };
	public static int[] styleableP5 = new int[] {
			16842948, 16842987, 16842993, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
			2130969346, 2130969814, 2130969909, 2130969928 };
	public static int[] styleableR5 = new int[] {
			2130969270 };
	public static int[] styleableS5 = new int[] {
			2130968725 };
	public static int[] styleableU5b = new int[] {
			16842804, 16843087, 16843088, 2130968683, 2130969026, 2130969028, 2130969085, 2130969205,
			2130969225, 2130969612, 2130969952, 2130969953, 2130970117 };
	public static int[] styleableV5b = new int[] {
			16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968648,
			2130968649, 2130968665, 2130968673, 2130968683, 2130968856, 2130968951, 2130969027, 2130969212, 2130969217,
			2130969225, 2130969249, 2130969343, 2130969792, 2130969793, 2130969832, 2130969833, 2130969834, 2130969959,
			2130969968, 2130970206, 2130970221 };
	/**
	 * Holds ten values from 2130968983 to 2130968993 and skips only 2130968988, which appears in
	 * styleableE5. Up to index 4, element i equals 2130968983 + i; after the skip, element i
	 * equals 2130968984 + i.
	 */
	public static int[] styleableW5b = new int[] {
			2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990,
			2130968991, 2130968992, 2130968993 };
	/**
	 * Opens with seven consecutive values, 2130968970 to 2130968976, five of which also appear in
	 * styleableS02.
	 */
	public static int[] styleableH6 = new int[] {
			2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
			2130969852, 2130969860, 2130969952, 2130969953 };
	public static int[] styleableR6 = new int[] {
			16843039, 16843040, 16843840, 2130968683, 2130968720, 2130968982, 2130969852, 2130969860 };
	public static int[] styleableX6 = new int[] {
			16842766, 16842788, 16843078, 16843486, 16843487, 2130969215, 2130969216, 2130969332,
			2130969333, 2130969553, 2130970092, 2130970093, 2130970098, 2130970099, 2130970100, 2130970104, 2130970105,
			2130970106, 2130970110, 2130970111, 2130970112, 2130970151, 2130970152, 2130970153, 2130970158 };
	public static int[] styleableY6 = new int[] {
			2130969906, 2130969907, 2130969908 };
	public static int[] styleableZ6 = new int[] {
			16843039, 2130968617, 2130968652, 2130968680, 2130968683, 2130968684, 2130969085,
			2130969529, 2130969852, 2130969860 };
	public static int[] styleableK6 = new int[] {
			16842930, 16843126, 16843131, 16843362, 2130969767 };
	public static int[] styleableL6 = new int[] {
			16842960, 2130968961 };
	/**
	 * Identical in content and order to styleableH, yet a distinct array object.
	 */
	public static int[] styleableM6 = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static int[] styleableN6 = new int[] {
			16843161 };
	public static int[] styleableO6 = new int[] {
			2130969029 };
	public static int[] styleableP6 = new int[] {
			16843044, 16843045, 16843074, 2130969876, 2130969921, 2130969975, 2130969976, 2130969980,
			2130970101, 2130970102, 2130970103, 2130970150, 2130970160, 2130970161 };
	public static int[] styleableQ6 = new int[] {
			2130970207 };
	public static int[] styleableS6 = new int[] {
			16842754, 16842994, 16843087 };
	/**
	 * Holds 27 values from 2130969983 to 2130970011, skipping 2130970005 and 2130970008, so
	 * element i equals 2130969983 + i only up to index 21.
	 */
	public static int[] styleableT6 = new int[] {
			2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989,
			2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998,
			2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970006, 2130970007, 2130970009,
			2130970010, 2130970011 };
	public static int[] styleableV7 = new int[] {
			16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969193, 2130969202, 2130970018, 2130970079 };
	public static int[] styleableJ7 = new int[] {
			2130970074 };
	/**
	 * Holds 74 values in rising order; only the first seven are below 2130000000.
	 */
	public static int[] styleableL7 = new int[] {
			16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968743,
			2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752,
			2130968753, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969006, 2130969007,
			2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969108,
			2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969120, 2130969219,
			2130969220, 2130969221, 2130969222, 2130969231, 2130969232, 2130969233, 2130969234, 2130969737, 2130969738,
			2130969739, 2130969740, 2130969741, 2130969752, 2130969753, 2130969754, 2130969781, 2130969782, 2130969783,
			2130969852, 2130969860, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937,
			2130969965, 2130969966, 2130969967 };
	public static int[] styleableG9 = new int[] {
			16842804, 2130969101, 2130969102 };
	public static int[] styleableK9 = new int[] {
			16842927, 16843072, 2130968762, 2130968864, 2130968865, 2130968964, 2130968965,
			2130968966, 2130968967, 2130968968, 2130968969, 2130969449, 2130969451, 2130969530, 2130969543, 2130969610,
			2130969611, 2130969767, 2130969960, 2130969962, 2130969963, 2130970118, 2130970122, 2130970123, 2130970124,
			2130970125, 2130970126, 2130970127, 2130970129, 2130970130 };
	public static int[] styleableL9 = new int[] {
			16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683 };
	/**
	 * Holds 12 values, nine of them consecutive from 16843552 to 16843560 at indices 0 to 8.
	 */
	public static int[] styleableM9 = new int[] {
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130970162 };
	public static int[] styleableN9 = new int[] {
			16842960, 2130968671, 2130968957, 2130968958, 2130969079, 2130969345, 2130969599,
			2130969742, 2130969929, 2130970163, 2130970165 };
	public static int[] styleableO9 = new int[] {
			2130968961, 2130969806, 2130969807, 2130969808, 2130969809 };
	public static int[] styleableP9 = new int[] {
			16842752, 16842970, 2130969727, 2130969730, 2130970090 };
	public static int[] styleableQ9 = new int[] {
			16842964, 2130968683, 2130968684 };
	/**
	 * Its single value also opens styleableC3, styleableD3, styleableF3, styleableK4 and
	 * styleableP5.
	 */
	public static int[] styleableR9 = new int[] {
			16842948 };
	/**
	 * Shares 16842960 with styleableI, styleableL6 and styleableZ3, and 16842994 with styleableG
	 * and styleableS6. Its three values rise from first to last.
	 */
	public static int[] styleableS9 = new int[] {
			16842960, 16842994, 16842995 };

}
