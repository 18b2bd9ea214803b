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
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?:[: ]|$)')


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


DECL = re.compile(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inline|value|static|fun)\s+)*(?:class|interface|object|enum class|typealias|@interface|record)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)


def index(files):
    decl, imports = {}, {}
    for f in files:
        try:
            text = open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        m = PKG.search(text)
        pkg = m.group(1) if m else ''
        for name in DECL.findall(text):
            decl.setdefault(pkg + '.' + name, set()).add(f)
        imports[f] = set(IMP.findall(text))
    return decl, imports


def cascade(excluded, files):
    """Adds the files that import a class whose every declaration is excluded."""
    decl, imports = index(files)
    gone = {c for c, fs in decl.items() if fs <= excluded}
    changed = True
    while changed:
        changed = False
        for f, imps in imports.items():
            if f in excluded:
                continue
            if any(i in gone or any(i.startswith(g + '.') for g in ()) for i in imps):
                excluded.add(f)
                changed = True
                for c, fs in decl.items():
                    if f in fs and fs <= excluded:
                        gone.add(c)
    return excluded


def compile_once():
    # no class of an earlier round may stand in for a file that is out now
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', 'compile', '-o'], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(ROOT, 'target', 'grow-last.log'), 'w').write(log)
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
    files = all_sources()
    excluded = read_list()
    if '--retry' in sys.argv:
        paths = sys.argv[sys.argv.index('--retry') + 1:]
        excluded = {p for p in excluded if paths and not any(p.startswith(q) for q in paths)}
        excluded = cascade(excluded, files)
        write_list(excluded)
    for n in range(1, 60):
        rc, bad, log = compile_once()
        print('round %d: rc=%d, %d files with errors, %d excluded' % (n, rc, len(bad), len(excluded)), flush=True)
        if rc == 0:
            return 0
        if not bad:
            print('\n'.join([l for l in log.splitlines() if 'ERROR' in l][:40]))
            return 1
        excluded |= bad
        excluded = cascade(excluded, files)
        write_list(excluded)
    return 1


if __name__ == '__main__':
    sys.exit(main())
