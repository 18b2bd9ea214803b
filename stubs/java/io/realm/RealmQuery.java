// Stand-in for realm-java io.realm.RealmQuery: builds a predicate (conditions are AND-ed unless or() is called;
// not() and beginGroup()/endGroup() as in Realm) and evaluates it over the in-memory store or over a list.
package io.realm;

import io.realm.internal.mem.Node;
import io.realm.internal.mem.Operand;
import io.realm.internal.mem.Spec;
import io.realm.internal.mem.Store;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

/**
 * Conditions collect in a stack of groups, and each group ANDs its nodes until or() closes them
 * into one OR branch; the bottom group becomes the Spec that runs over the store or over a given
 * list. Unlike realm-java, findAllAsync results can be read at once rather than staying empty
 * until a background load finishes.
 */
public class RealmQuery<E> {
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<kotlin.Pair<String, Boolean>> sorts = new ArrayList<>();
    private Integer limit;

    private static final class Group {
        final List<Node> ors = new ArrayList<>();
        List<Node> ands = new ArrayList<>();
        boolean negateNext;
        boolean negated;

        Node build() {
            List<Node> all = new ArrayList<>(ors);
            all.add(and(ands));
            return all.size() == 1 ? all.get(0) : new Node.Or(all);
        }

        static Node and(List<Node> items) {
            if (items.isEmpty()) return Node.True.INSTANCE;
            return items.size() == 1 ? items.get(0) : new Node.And(new ArrayList<>(items));
        }
    }

    private RealmQuery(Class<E> clazz, Supplier<List<E>> source) {
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    @SuppressWarnings("unchecked")
    static <E> RealmQuery<E> table(Realm realm, Class<E> clazz) {
        return new RealmQuery<>(clazz, () -> (List<E>) Store.INSTANCE.all(clazz));
    }

    static <E> RealmQuery<E> over(Supplier<List<E>> source) {
        return new RealmQuery<>(null, source);
    }

    // ---- building ----
    private RealmQuery<E> add(Node n) {
        Group g = groups.peek();
        if (g.negateNext) {
            n = new Node.Not(n);
            g.negateNext = false;
        }
        g.ands.add(n);
        return this;
    }

    private RealmQuery<E> cmp(String field, String op, Object value) {
        return add(new Node.Cmp(path(field), op, new Operand.Const(value), false, false));
    }

    private static Operand.Path path(String field) { return new Operand.Path(Arrays.asList(field.split("\\."))); }

    public RealmQuery<E> equalTo(String fieldName, Object value) { return cmp(fieldName, "==", value); }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) { return cmp(fieldName, "!=", value); }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        return add(new Node.Cmp(path(fieldName), "IN", new Operand.Const(Arrays.asList(values)), false, false));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) { return cmp(fieldName, ">", value); }

    public RealmQuery<E> lessThan(String fieldName, Object value) { return cmp(fieldName, "<", value); }

    public RealmQuery<E> contains(String fieldName, String value) { return cmp(fieldName, "CONTAINS", value); }

    public RealmQuery<E> isNull(String fieldName) { return cmp(fieldName, "==", null); }

    public RealmQuery<E> isNotNull(String fieldName) { return cmp(fieldName, "!=", null); }

    public RealmQuery<E> isEmpty(String fieldName) {
        return add(new Node.Or(Arrays.asList(
                new Node.Cmp(path(fieldName + ".@size"), "==", new Operand.Const(0), false, false),
                new Node.Cmp(path(fieldName), "==", new Operand.Const(null), false, false))));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        add(new Node.Cmp(path(fieldName + ".@size"), ">", new Operand.Const(0), false, false));
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        Group g = groups.peek();
        g.ors.add(Group.and(g.ands));
        g.ands = new ArrayList<>();
        return this;
    }

    public RealmQuery<E> and() { return this; }

    public RealmQuery<E> beginGroup() {
        Group parent = groups.peek();
        Group g = new Group();
        g.negated = parent.negateNext;
        parent.negateNext = false;
        groups.push(g);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without beginGroup()");
        Group g = groups.pop();
        Node n = g.build();
        groups.peek().ands.add(g.negated ? new Node.Not(n) : n);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sorts.add(new kotlin.Pair<>(fieldName, sortOrder == Sort.ASCENDING));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = (int) limit;
        return this;
    }

    // ---- running ----
    private Spec spec() {
        Group root = groups.getLast();
        return new Spec(root.build(), new ArrayList<>(sorts), new ArrayList<>(), limit);
    }

    List<E> run() { return spec().apply(source.get()); }

    public boolean isValid() { return true; }

    public RealmResults<E> findAll() { return new RealmResults<>(spec(), source, false); }

    public RealmResults<E> findAllAsync() { return new RealmResults<>(spec(), source, true); }

    public E findFirst() {
        List<E> l = run();
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first match, or an empty object that is not valid when nothing matches. */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        // Unlike realm-java, whose findFirstAsync returns an unloaded object that fills in later,
        // the match is found now on this thread; LOADING then makes its first change listener fire
        // once, and a miss yields a fresh instance that the store marks invalid.
        E found = findFirst();
        if (found != null) RealmObject.LOADING.put(found, true);
        if (found != null || clazz == null) return found;
        Object empty = io.realm.internal.mem.Meta.Companion.of(clazz).newInstance();
        Store.INSTANCE.markInvalid(empty);
        return (E) empty;
    }

    public long count() { return run().size(); }
}
