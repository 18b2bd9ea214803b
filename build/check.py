#!/usr/bin/env python3
"""Compiles only the given sources (files or folders) against what the build already made.

For work on one part while the full build runs elsewhere: kotlinc (the build's own Kotlin,
with the Compose, Parcelize and serialization plugins), then javac, against target/classes,
the R classes and the dependency class path, into target/check-classes. Prints the errors.
Run from the project's root after one `mvn compile`:  python3 build/check.py PATH...
"""
import fcntl, glob, os, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
M2 = os.path.expanduser('~/.m2/repository')
KV = '2.2.21'
OUT = os.environ.get('CHECK_OUT', os.path.join(T, 'check-classes'))


def jar(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.jar' % (a, v))


def classpath():
    cp = os.path.join(T, 'classpath.txt')
    if not os.path.exists(cp):
        subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp],
                       cwd=ROOT, check=True)
    base = os.path.join(T, 'check-base')  # a copy of target/classes from the last good build
    return [base if os.path.isdir(base) else os.path.join(T, 'classes')] + open(cp).read().strip().split(':')


def sources(args):
    out = []
    for a in args:
        if os.path.isdir(a):
            for dp, _, names in os.walk(a):
                out += [os.path.join(dp, n) for n in names if n.endswith(('.kt', '.java'))]
        else:
            out.append(a)
    return out


def wait_for_slot(n=int(os.environ.get('CHECK_SLOTS', '4'))):
    # several checks at once share the machine's memory: at most n run, the others wait
    while True:
        for i in range(n):
            f = open('/tmp/valdadex-check-slot-%d' % i, 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main():
    try:  # on a machine short of memory, a check gives way to the full build
        with open('/proc/self/oom_score_adj', 'w') as f:
            f.write('800')
    except OSError:
        pass
    slot = wait_for_slot()
    srcs = sources(sys.argv[1:])
    cp = classpath()
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    compiler = [jar('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', KV),
                jar('org.jetbrains.kotlin', 'kotlin-stdlib', KV),
                jar('org.jetbrains.kotlin', 'kotlin-script-runtime', KV),
                jar('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
                jar('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', KV),
                jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
                jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
                jar('org.jetbrains', 'annotations', '13.0')]
    plugins = [os.path.join(T, 'kotlin-plugins', 'kotlin-compose-compiler-plugin-embeddable.jar'),
               os.path.join(T, 'kotlin-plugins', 'kotlin-parcelize-compiler.jar'),
               jar('org.jetbrains.kotlin', 'kotlin-serialization-compiler-plugin-embeddable', KV)]
    gen = os.path.join(T, 'generated-sources', 'r')
    rc = 0
    kt = [s for s in srcs if s.endswith('.kt')]
    java = [s for s in srcs if s.endswith('.java')]
    if kt:
        cmd = ['java', '-Xmx3g', '-Xss16m', '-cp', ':'.join(compiler), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
               '-jvm-target', '17', '-nowarn', '-Xjvm-default=all', '-no-stdlib', '-no-reflect',
               '-cp', ':'.join(cp), '-d', OUT, '-Xfriend-paths=' + cp[0]] + ['-Xplugin=' + p for p in plugins] + kt + java
        rc = subprocess.run(cmd).returncode
    if java and rc == 0:
        cmd = ['javac', '-nowarn', '-Xmaxerrs', '10000', '-proc:none', '--release', '17', '-d', OUT,
               '-cp', ':'.join([OUT] + cp), '-sourcepath', gen] + java
        rc = subprocess.run(cmd).returncode
    return rc


if __name__ == '__main__':
    sys.exit(main())
