// Stand-in for the Realm query engine (realm-java RealmQuery, realm-kotlin RQL strings): a small Realm Query
// Language parser and evaluator over the in-memory store. Supports ==, =, !=, <>, <, >, <=, >=, AND/&&, OR/||,
// NOT/!, IN, CONTAINS/BEGINSWITH/ENDSWITH/LIKE with [c], @size/@count, nil, TRUEPREDICATE/FALSEPREDICATE,
// SORT(...), DISTINCT(...), LIMIT(n).
package io.realm.internal.mem

import java.util.Date

/**
 * Rql tokenizes a query string and parses it by recursive descent, from OR down through AND and
 * NOT to single comparisons, into a Node tree that a Spec carries with its SORT, DISTINCT and
 * LIMIT parts. A Spec runs through Store.read and keeps the non-null items whose node test passes;
 * for duplicates on the distinct paths it keeps the first seen, and it sorts with
 * Values.nullsFirst. Each Cmp gets both of its sides from Operand, which resolves a key path
 * through Meta.of(...).read, element by element across lists, and Values normalizes numbers, chars
 * and enums before they are compared.
 */
object Values {
    /** Numbers to Long or Double, so 3 and 3L compare equal. */
    fun norm(v: Any?): Any? = when (v) {
        is Byte, is Short, is Int, is Long -> (v as Number).toLong()
        is Float -> v.toDouble()
        is Char -> v.toString()
        is Enum<*> -> v.name
        else -> v
    }

    @Suppress("UNCHECKED_CAST")
    fun compare(a: Any?, b: Any?): Int? {
        val x = norm(a)
        val y = norm(b)
        if (x == null || y == null) return if (x == null && y == null) 0 else null
        if (x is Number && y is Number) {
            return if (x is Long && y is Long) x.compareTo(y) else x.toDouble().compareTo(y.toDouble())
        }
        if (x is Date && y is Date) return x.compareTo(y)
        if (x is Comparable<*> && x.javaClass == y.javaClass) return (x as Comparable<Any>).compareTo(y)
        return null
    }

    fun eq(a: Any?, b: Any?, ci: Boolean = false): Boolean {
        val x = norm(a)
        val y = norm(b)
        if (x is String && y is String) return x.equals(y, ci)
        if (x is Number && y is Number) return compare(x, y) == 0
        if (x is io.realm.RealmModel || y is io.realm.RealmModel) return x === y
        return x == y
    }

    /** Sort order: nulls first, then natural order; strings compared case-sensitively. */
    val nullsFirst = Comparator<Any?> { a, b ->
        when {
            a == null && b == null -> 0
            a == null -> -1
            b == null -> 1
            else -> compare(a, b) ?: a.toString().compareTo(b.toString())
        }
    }
}

/** A predicate over one object. */
sealed class Node {
    abstract fun test(o: Any): Boolean

    object True : Node() { override fun test(o: Any) = true }
    object False : Node() { override fun test(o: Any) = false }
    class And(val items: List<Node>) : Node() { override fun test(o: Any) = items.all { it.test(o) } }
    class Or(val items: List<Node>) : Node() { override fun test(o: Any) = items.any { it.test(o) } }
    class Not(val n: Node) : Node() { override fun test(o: Any) = !n.test(o) }

    /** Tests [op] between the values at [lhs] and [rhs]: true when any pair matches. */
    class Cmp(val lhs: Operand, val op: String, val rhs: Operand, val ci: Boolean = false, val all: Boolean = false) : Node() {
        override fun test(o: Any): Boolean {
            val ls = lhs.values(o)
            if (op == "IN") {
                val rs = rhs.values(o, flat = true)
                return ls.any { l -> rs.any { r -> Values.eq(l, r, ci) } }
            }
            val rs = rhs.values(o)
            val pred = { l: Any? -> rs.any { r -> match(l, r) } }
            return if (all) ls.all(pred) else ls.any(pred)
        }

        private fun match(l: Any?, r: Any?): Boolean = when (op) {
            "==" -> Values.eq(l, r, ci)
            "!=" -> !Values.eq(l, r, ci)
            "<" -> (Values.compare(l, r) ?: 0) < 0 && l != null && r != null
            "<=" -> Values.compare(l, r).let { it != null && it <= 0 && l != null && r != null }
            ">" -> (Values.compare(l, r) ?: 0) > 0
            ">=" -> Values.compare(l, r).let { it != null && it >= 0 && l != null && r != null }
            else -> {
                val s = l as? String
                val t = r as? String
                if (s == null || t == null) false else when (op) {
                    "CONTAINS" -> s.contains(t, ci)
                    "BEGINSWITH" -> s.startsWith(t, ci)
                    "ENDSWITH" -> s.endsWith(t, ci)
                    "LIKE" -> likeRegex(t, ci).matches(s)
                    else -> throw IllegalArgumentException("Unsupported operator $op")
                }
            }
        }

        private fun likeRegex(p: String, ci: Boolean): Regex {
            val sb = StringBuilder()
            for (ch in p) sb.append(when (ch) { '*' -> ".*"; '?' -> "."; else -> Regex.escape(ch.toString()) })
            return if (ci) Regex(sb.toString(), RegexOption.IGNORE_CASE) else Regex(sb.toString())
        }
    }
}

/** One side of a comparison: a key path, or a constant. */
sealed class Operand {
    abstract fun values(o: Any, flat: Boolean = false): List<Any?>

    class Const(val v: Any?) : Operand() {
        override fun values(o: Any, flat: Boolean): List<Any?> = if (flat) flatten(v) else listOf(v)
    }

    class Path(val parts: List<String>) : Operand() {
        override fun values(o: Any, flat: Boolean): List<Any?> = read(o, parts)
    }

    companion object {
        fun flatten(v: Any?): List<Any?> = when (v) {
            is Iterable<*> -> v.toList()
            is Array<*> -> v.toList()
            is IntArray -> v.toList()
            is LongArray -> v.toList()
            else -> listOf(v)
        }

        /** Values at a key path; lists along the way are walked element by element. */
        fun read(o: Any?, parts: List<String>): List<Any?> {
            var cur: List<Any?> = listOf(o)
            for (p in parts) {
                if (p == "@size" || p == "@count") {
                    cur = cur.map { when (it) { is Collection<*> -> it.size; is Map<*, *> -> it.size; is String -> it.length; else -> 0 } }
                    continue
                }
                val next = ArrayList<Any?>()
                for (c in cur) {
                    when (c) {
                        null -> next.add(null)
                        is Collection<*> -> c.forEach { e -> if (e != null) next.add(Meta.of(e.javaClass).read(e, p)) }
                        is Map<*, *> -> next.add(c[p])
                        else -> next.add(Meta.of(c.javaClass).read(c, p))
                    }
                }
                cur = next
            }
            // A trailing list stands for its elements, unless @size asked for its length.
            return if (parts.lastOrNull()?.startsWith("@") == true) cur else cur.flatMap { if (it is Collection<*>) it.toList() else listOf(it) }
        }

        fun first(o: Any, path: String): Any? = read(o, path.split('.')).firstOrNull()
    }
}

/** What a query returns: filter, then distinct, then sort, then limit. */
class Spec(
    val node: Node = Node.True,
    val sorts: List<Pair<String, Boolean>> = emptyList(),
    val distinct: List<String> = emptyList(),
    val limit: Int? = null,
) {
    fun and(other: Spec): Spec = Spec(
        if (node === Node.True) other.node else if (other.node === Node.True) node else Node.And(listOf(node, other.node)),
        sorts + other.sorts, distinct + other.distinct, other.limit ?: limit)

    fun <T> apply(items: List<T>): List<T> = Store.read { run(items) }

    private fun <T> run(items: List<T>): List<T> {
        var out = items.filter { it != null && node.test(it) }
        if (distinct.isNotEmpty()) {
            val seen = HashSet<List<Any?>>()
            out = out.filter { o -> seen.add(distinct.map { Values.norm(Operand.first(o!!, it)) }) }
        }
        if (sorts.isNotEmpty()) {
            val cmp = sorts.map { (path, asc) ->
                val c = Comparator<T> { a, b -> Values.nullsFirst.compare(Operand.first(a!!, path), Operand.first(b!!, path)) }
                if (asc) c else c.reversed()
            }.reduce { a, b -> a.then(b) }
            out = out.sortedWith(cmp)
        }
        if (limit != null && out.size > limit) out = out.subList(0, limit)
        return out
    }
}

/** Parses a Realm Query Language string with positional arguments ($0, $1 ...). */
class Rql private constructor(src: String, private val args: Array<out Any?>) {
    private val toks = tokenize(src)
    private var i = 0

    companion object {
        fun parse(query: String, args: Array<out Any?>): Spec = Rql(query, args).parseAll()

        private val KEYWORDS = setOf("AND", "OR", "NOT", "IN", "CONTAINS", "BEGINSWITH", "ENDSWITH", "LIKE",
            "TRUEPREDICATE", "FALSEPREDICATE", "SORT", "DISTINCT", "LIMIT", "ANY", "SOME", "ALL", "NONE", "BETWEEN")

        private fun tokenize(s: String): List<String> {
            val out = ArrayList<String>()
            var k = 0
            while (k < s.length) {
                val c = s[k]
                when {
                    c.isWhitespace() -> k++
                    c == '\'' || c == '"' -> {
                        val sb = StringBuilder("\"")
                        k++
                        while (k < s.length && s[k] != c) {
                            if (s[k] == '\\' && k + 1 < s.length) k++
                            sb.append(s[k]); k++
                        }
                        k++
                        out.add(sb.toString())
                    }
                    s.startsWith("==", k) || s.startsWith("!=", k) || s.startsWith("<=", k) || s.startsWith(">=", k) ||
                        s.startsWith("&&", k) || s.startsWith("||", k) || s.startsWith("<>", k) || s.startsWith("=<", k) || s.startsWith("=>", k) -> {
                        out.add(s.substring(k, k + 2)); k += 2
                    }
                    s.startsWith("[c]", k, true) || s.startsWith("[d]", k, true) -> { out.add(s.substring(k, k + 3).lowercase()); k += 3 }
                    c in "()=<>!,{}" -> { out.add(c.toString()); k++ }
                    else -> {
                        val st = k
                        while (k < s.length && !s[k].isWhitespace() && s[k] !in "()=<>!,{}'\"&|" && !s.startsWith("[c]", k, true)) k++
                        if (k == st) throw IllegalArgumentException("Invalid query near '${s.substring(k)}'")
                        out.add(s.substring(st, k))
                    }
                }
            }
            return out
        }
    }

    private fun peek(): String? = toks.getOrNull(i)
    private fun peekKw(): String? = peek()?.uppercase()
    private fun next(): String = toks.getOrNull(i++) ?: throw IllegalArgumentException("Unexpected end of query")
    private fun expect(t: String) { if (next() != t) throw IllegalArgumentException("Expected '$t' in query") }

    private fun parseAll(): Spec {
        var node: Node = Node.True
        if (peek() != null && peekKw() !in setOf("SORT", "DISTINCT", "LIMIT")) node = or()
        val sorts = ArrayList<Pair<String, Boolean>>()
        val distinct = ArrayList<String>()
        var limit: Int? = null
        while (peek() != null) {
            when (next().uppercase()) {
                "SORT" -> {
                    expect("(")
                    while (true) {
                        val path = next()
                        val dir = if (peekKw() in setOf("ASC", "ASCENDING", "DESC", "DESCENDING")) next().uppercase() else "ASC"
                        sorts.add(path to dir.startsWith("ASC"))
                        if (peek() == ",") next() else break
                    }
                    expect(")")
                }
                "DISTINCT" -> {
                    expect("(")
                    while (true) { distinct.add(next()); if (peek() == ",") next() else break }
                    expect(")")
                }
                "LIMIT" -> { expect("("); limit = (constant(next()) as Number).toInt(); expect(")") }
                else -> throw IllegalArgumentException("Invalid query: unexpected '${toks[i - 1]}'")
            }
        }
        return Spec(node, sorts, distinct, limit)
    }

    private fun or(): Node {
        val items = arrayListOf(and())
        while (peekKw() == "OR" || peek() == "||") { next(); items.add(and()) }
        return if (items.size == 1) items[0] else Node.Or(items)
    }

    private fun and(): Node {
        val items = arrayListOf(not())
        while (peekKw() == "AND" || peek() == "&&") { next(); items.add(not()) }
        return if (items.size == 1) items[0] else Node.And(items)
    }

    private fun not(): Node {
        if (peekKw() == "NOT" || peek() == "!") { next(); return Node.Not(not()) }
        return primary()
    }

    private fun primary(): Node {
        when (peekKw()) {
            "(" -> { next(); val n = or(); expect(")"); return n }
            "TRUEPREDICATE" -> { next(); return Node.True }
            "FALSEPREDICATE" -> { next(); return Node.False }
        }
        var quant: String? = null
        if (peekKw() in setOf("ANY", "SOME", "ALL", "NONE")) quant = next().uppercase()
        val lhs = operand()
        var negate = false
        if (peekKw() == "NOT") { next(); negate = true }
        var op = next().uppercase()
        op = when (op) { "=" -> "=="; "<>" -> "!="; "=<" -> "<="; "=>" -> ">="; else -> op }
        var ci = false
        // The [d] flag is read and dropped, so comparisons stay diacritic-sensitive, unlike Realm,
        // where [d] makes them ignore diacritics.
        if (peek() == "[c]") { next(); ci = true } else if (peek() == "[d]") next()
        if (op == "BETWEEN") {
            expect("{"); val lo = operand(); expect(","); val hi = operand(); expect("}")
            val n = Node.And(listOf(Node.Cmp(lhs, ">=", lo), Node.Cmp(lhs, "<=", hi)))
            return if (negate) Node.Not(n) else n
        }
        if (op !in setOf("==", "!=", "<", "<=", ">", ">=", "IN", "CONTAINS", "BEGINSWITH", "ENDSWITH", "LIKE"))
            throw IllegalArgumentException("Unsupported query operator '$op'")
        val rhs = operand()
        var n: Node = when (quant) {
            "ALL" -> Node.Cmp(lhs, op, rhs, ci, all = true)
            "NONE" -> Node.Not(Node.Cmp(lhs, op, rhs, ci))
            else -> Node.Cmp(lhs, op, rhs, ci)
        }
        if (negate) n = Node.Not(n)
        return n
    }

    private fun operand(): Operand {
        val t = next()
        if (t == "{") {
            val items = ArrayList<Any?>()
            while (peek() != "}") {
                items.add((operand() as? Operand.Const)?.v)
                if (peek() == ",") next()
            }
            next()
            return Operand.Const(items)
        }
        if (t.startsWith("$") || t.startsWith("\"") || t.first().isDigit() || t.first() == '-' ||
            t.uppercase() in setOf("NIL", "NULL", "TRUE", "FALSE")) return Operand.Const(constant(t))
        if (t.uppercase() in KEYWORDS) throw IllegalArgumentException("Invalid query: unexpected '$t'")
        return Operand.Path(t.split('.'))
    }

    private fun constant(t: String): Any? = when {
        t.startsWith("$") -> {
            val n = t.substring(1).toInt()
            if (n >= args.size) throw IllegalArgumentException("Query argument \$$n missing")
            args[n]
        }
        t.startsWith("\"") -> t.substring(1)
        t.uppercase() == "NIL" || t.uppercase() == "NULL" -> null
        t.uppercase() == "TRUE" -> true
        t.uppercase() == "FALSE" -> false
        t.contains('.') || t.contains('e') || t.contains('E') -> t.toDouble()
        else -> t.toLong()
    }
}
