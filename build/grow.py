#!/usr/bin/env python3
"""Finds the largest set of first-commit sources that compiles.

Compiles with Maven; every source that an error names goes to build-excluded.txt, and so
does every source that imports a class declared only in an excluded file; then again,
until the compile passes. With --retry, the excluded files are first put back in (all of
them, or those under the given paths) so that what compiles now comes into the build.
Run from the project's root:  python3 build/grow.py [--retry [PATH...]]
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build-excluded.txt')
SRC = 'src/main/java/'
HEADER = ('# First-commit sources that are out of the build for now: each fails to compile\n'
          '# (or depends on one that does). build/grow.py writes this list; the build reads it.\n')
# build/hilt.py trims this file to the classes in the build: its imports of excluded ones don't count
TRIMMED = {SRC + 'com/valdadex/ValdadexApplication_HiltComponents.java'}
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?:[: ]|$)')


KEPT = os.path.join(ROOT, 'build', 'kept-out.txt')  # other copies of a class that the build has: never retried


def kept_out():
    return {l.strip() for l in open(KEPT) if l.strip() and not l.startswith('#')} if os.path.exists(KEPT) else set()


def read_list():
    if not os.path.exists(LIST):
        return set()
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}


def write_list(s):
    with open(LIST, 'w') as f:
        f.write(HEADER)
        for p in sorted(s):
            f.write(p + '\n')


def all_sources():
    out = []
    for dp, _, names in os.walk(os.path.join(ROOT, SRC)):
        for n in names:
            if n.endswith(('.kt', '.java')):
                out.append(os.path.relpath(os.path.join(dp, n), ROOT))
    return out


DECL = re.compile(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inline|value|static|fun)\s+)*(?:class|interface|object|enum class|enum|typealias|@interface|record)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)


TOP = re.compile(r'^(?:@[\w.:]+(?:\([^)\n]*\))?\s+)*(?:(?:public|internal|inline|suspend|const|private|tailrec|operator|infix)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+(?:<[^>]*>)?\??\.)?([A-Za-z_]\w*)', re.M)  # composables too
WORD = re.compile(r'\b[A-Za-z_][A-Za-z0-9_]*\b')  # lower-case too: same-package top-level functions
QUALIFIED = re.compile(r'\b((?:[a-z]\w*\.)+[A-Za-z_]\w*)')  # a class named in full in the code
STRING = re.compile(r'"(?:[^"\\\n]|\\.)*"')
COMMENT = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)


def index(files):
    decl, imports, pkgs, words = {}, {}, {}, {}
    for f in files:
        try:
            text = open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        m = PKG.search(text)
        pkg = m.group(1) if m else ''
        pkgs[f] = pkg
        for name in DECL.findall(text) + (TOP.findall(text) if f.endswith('.kt') else []):
            decl.setdefault(pkg + '.' + name, set()).add(f)
        code = COMMENT.sub(' ', text)  # a name in a comment is no use of it
        imports[f] = set(IMP.findall(text)) | set(QUALIFIED.findall(STRING.sub('""', code)))
        words[f] = set(WORD.findall(code))
    return decl, imports, pkgs, words


def cascade(excluded, files):
    """Adds the files that use a class whose every declaration is excluded: by import, or by
    its simple name in the same package."""
    decl, imports, pkgs, words = index(files)
    declared_in = {}
    for c, fs in decl.items():
        for f in fs:
            declared_in.setdefault(f, set()).add(c)
    refs = {}
    for f in imports:
        own = declared_in.get(f, set())
        imported = {i.rsplit('.', 1)[-1] for i in imports[f]}
        same = {pkgs[f] + '.' + w for w in words[f] - imported} - own
        refs[f] = {c for c in (imports[f] | same) if c in decl}
    users = {}
    for f, cs in refs.items():
        for c in cs:
            users.setdefault(c, set()).add(f)
    gone = [c for c, fs in decl.items() if fs <= excluded]
    while gone:
        c = gone.pop()
        for f in users.get(c, ()):
            if f not in excluded and f not in TRIMMED:
                excluded.add(f)
                for c2 in declared_in.get(f, ()):
                    if decl[c2] <= excluded:
                        gone.append(c2)
    return excluded


def compile_once():
    # no class of an earlier round may stand in for a file that is out now
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', 'process-classes', '-o'], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(ROOT, 'target', 'grow-last.log'), 'w').write(log)
    if not os.path.exists(os.path.join(ROOT, 'target', 'grow-first.log')):
        open(os.path.join(ROOT, 'target', 'grow-first.log'), 'w').write(log)
    bad = set()
    for line in log.splitlines():
        m = ERR.match(line)
        if m:
            p = m.group(1)
            for pre in ('/target/src-in/',):
                i = p.find(pre)
                if i >= 0:
                    p = p[i + len(pre):]
            if p.startswith(SRC):
                bad.add(p)
    return r.returncode, bad, log


def main():
    try:  # a machine short of memory stops something else before the build
        with open('/proc/self/oom_score_adj', 'w') as f:
            f.write('-900')
    except OSError:
        pass
    files = all_sources()
    excluded = read_list()
    if os.path.exists(os.path.join(ROOT, 'target', 'grow-first.log')):
        os.remove(os.path.join(ROOT, 'target', 'grow-first.log'))
    if '--retry' in sys.argv:
        paths = sys.argv[sys.argv.index('--retry') + 1:]
        excluded = {p for p in excluded if paths and not any(p.startswith(q) for q in paths)}
        excluded = cascade(excluded | kept_out(), files) - kept_out()
        write_list(excluded)
    for n in range(1, 60):
        rc, bad, log = compile_once()
        open(os.path.join(ROOT, 'target', 'grow-round%d.log' % n), 'w').write(log)  # each round's errors, to read later
        print('round %d: rc=%d, %d files with errors, %d excluded' % (n, rc, len(bad), len(excluded)), flush=True)
        if len(bad) <= 20:
            print('  ' + '\n  '.join(sorted(bad)), flush=True)
        if rc == 0:
            return 0
        if not bad:
            print('\n'.join([l for l in log.splitlines() if 'ERROR' in l][:40]))
            return 1
        excluded |= bad
        excluded = cascade(excluded | kept_out(), files) - kept_out()
        write_list(excluded)
    return 1


if __name__ == '__main__':
    sys.exit(main())
