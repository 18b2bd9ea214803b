// Stand-in for the kbson Decimal128 type under the short name (f_2) that a plugin-generated model accessor
// tests values against. No value is ever of this type.
package org.mongodb.kbson

class f_2 private constructor()
