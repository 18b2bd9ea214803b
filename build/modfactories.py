#!/usr/bin/env python3
"""Writes the Dagger module factories (<Module>[_Companion]_<Method>Factory) that kotlinc does not make.

Dagger's component code calls <Module>_<Method>Factory.<method>(...) for every @Provides method; kapt would
write these for Kotlin modules, but the build compiles Kotlin without annotation processing. This reads the
compiled module classes (javap) and writes the missing factories (static proxy, as Dagger's fastInit uses).
Run by the build after the compile, before Dagger: modfactories.py SRC_IN CLASSES CLASSPATH. The modules
are those that the (trimmed) component holder under SRC_IN lists; the factories are compiled into CLASSES.
Skips factories present.
"""
import os, re, shutil, subprocess, sys

def javap(roots, fq):
    r = subprocess.run(['javap', '-p', '-v', '-cp', ':'.join(roots), fq], capture_output=True, text=True)
    return r.stdout if r.returncode == 0 else None

def exists(roots, srcs, fq):
    rel = fq.replace('.', '/')
    return any(os.path.exists(os.path.join(r, rel + '.class')) for r in roots) or \
        any(os.path.exists(os.path.join(s, rel + '.java')) for s in srcs)

def methods(text):
    # a method block starts with a two-space indented header ending in ');' (throws-less)
    blocks = re.split(r'\n(?=  \S[^\n]*\);\n)', text)
    for b in blocks:
        head = b.split('\n', 1)[0].strip()
        m = re.match(r'((?:\w+ )*)(.+?) (\w+)\((.*)\);$', head)
        if m and 'dagger.Provides' in b:
            yield m.group(1).split(), m.group(2), m.group(3), m.group(4), 'Nullable' in b.split('RuntimeInvisibleAnnotations')[-1] if 'RuntimeInvisibleAnnotations' in b else False

def jtype(t):
    return t.replace('$', '.')

def split_params(s):
    out, d, cur = [], 0, ''
    for c in s:
        if c == '<': d += 1
        if c == '>': d -= 1
        if c == ',' and d == 0:
            out.append(cur.strip()); cur = ''
        else:
            cur += c
    return [x for x in out + [cur.strip()] if x]

def modules(holder):
    text = open(holder).read()
    imports = {i.rsplit('.', 1)[1]: i for i in re.findall(r'^import ([\w.]+);', text, re.M)}
    found = set()
    for block in re.findall(r'modules\s*=\s*\{?([^})]*)', text):
        for name in re.findall(r'([\w.]+)\.class', block):
            first, _, more = name.partition('.')
            if name[0].islower():
                fq = name
            elif first in imports:
                fq = imports[first] + ('.' + more if more else '')
            else:
                fq = 'com.valdadex.' + name
            if not fq.startswith('dagger.'):
                found.add(fq.replace('.BindsModule', '$BindsModule').replace('.KeyModule', '$KeyModule'))
    return sorted(found)

def main():
    src_in, classes, cp = sys.argv[1:4]
    srcs = [os.path.join(src_in, 'src', 'main', 'java')]
    holder = os.path.join(srcs[0], 'com', 'valdadex', 'ValdadexApplication_HiltComponents.java')
    if not os.path.exists(holder):
        return
    roots = [classes] + cp.split(':')
    out = os.path.join(os.path.dirname(classes), 'generated-sources', 'modfactories')
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for fq in modules(holder):
        pkg, simple = fq.rsplit('.', 1)
        flat, simple = simple.replace('$', '_'), simple.replace('$', '.')  # a nested module: Outer_Inner_…Factory
        for holder, prefix, call in ((fq, flat, None), (fq + '$Companion', flat + '_Companion', simple + '.Companion')):
            text = javap(roots, holder)
            if not text:
                continue
            is_object = 'public static final ' + fq + ' INSTANCE;' in text
            for mods, ret, name, params, nullable in methods(text):
                fac = prefix + '_' + name[0].upper() + name[1:] + 'Factory'
                if exists([], srcs, pkg + '.' + fac):  # ours are rewritten each build
                    continue
                ps = [jtype(p) for p in split_params(params)]
                args = ['p%d' % i for i in range(len(ps))]
                decl = ['%s %s' % (t, a) for t, a in zip(ps, args)]
                if call:
                    target = call
                elif 'static' in mods:
                    target = simple
                elif is_object:
                    target = simple + '.INSTANCE'
                else:
                    decl.insert(0, simple + ' instance'); target = 'instance'
                expr = '%s.%s(%s)' % (target, name, ', '.join(args))
                if not nullable and ret not in ('int', 'long', 'boolean', 'float', 'double', 'byte', 'short', 'char'):
                    expr = 'dagger.internal.Preconditions.checkNotNullFromProvides(%s)' % expr
                d = os.path.join(out, *pkg.split('.'))
                os.makedirs(d, exist_ok=True)
                with open(os.path.join(d, fac + '.java'), 'w') as f:
                    f.write('package %s;\n\n/** Dagger module factory of %s.%s (the build runs no kapt). */\n'
                            'public final class %s {\n  private %s() {}\n\n  public static %s %s(%s) {\n    return %s;\n  }\n}\n'
                            % (pkg, simple, name, fac, fac, jtype(ret), name, ', '.join(decl), expr))
                n += 1
    files = [os.path.join(d, f) for d, _, fs in os.walk(out) for f in fs if f.endswith('.java')]
    if files:
        subprocess.run(['javac', '-nowarn', '--release', '17', '-d', classes, '-cp', classes + ':' + cp] + files, check=True)
    print('module factories written:', n)

if __name__ == '__main__':
    main()
