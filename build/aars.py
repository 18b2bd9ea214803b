#!/usr/bin/env python3
"""Puts each AAR's classes on the class path (run by Maven in generate-sources).

Maven downloads the AARs that pom.xml names (<type>aar</type>) but puts no AAR's classes on
a class path. This unpacks each one's classes.jar (and libs/*.jar) into target/aar-classes
(target/aar-test-classes for test-scoped ones) and links them into target/classes (or
target/test-classes), which the compilers and Surefire always see; and its res/ and
AndroidManifest.xml (and assets/) into target/aar/<group>-<artifact> for the resource step.
"""
import os, re, sys, zipfile

repo, target = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(root, 'pom.xml'), encoding='utf-8').read()
DEP = re.compile(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>(<scope>test</scope>)?')

for g, a, v, test in DEP.findall(pom):
    out = os.path.join(target, 'aar-test-classes' if test else 'aar-classes')
    res = os.path.join(target, 'aar', '%s-%s' % (g, a))
    stamp = os.path.join(out, 'META-INF', 'aar', '%s-%s-%s' % (g, a, v))
    if os.path.exists(stamp) and os.path.isdir(res):
        continue
    path = os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.aar' % (a, v))
    with zipfile.ZipFile(path) as aar:
        for name in aar.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with aar.open(name) as inner, zipfile.ZipFile(inner) as jar:
                    for entry in jar.infolist():
                        if not entry.is_dir() and not entry.filename.startswith('META-INF/MANIFEST'):
                            jar.extract(entry, out)
            elif name == 'AndroidManifest.xml' or (name.startswith(('res/', 'assets/')) and not name.endswith('/')):
                aar.extract(name, res)
    os.makedirs(res, exist_ok=True)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, 'w').close()

# link the unpacked classes into the output folders (again after a clean of those)
for src, dst in (('aar-classes', 'classes'), ('aar-test-classes', 'test-classes')):
    src, dst = os.path.join(target, src), os.path.join(target, dst)
    mark = os.path.join(dst, 'META-INF', 'aar-linked')
    if os.path.exists(mark) or not os.path.isdir(src):
        continue
    for dp, _, names in os.walk(src):
        rel = os.path.relpath(dp, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for n in names:
            to = os.path.join(dst, rel, n)
            if not os.path.exists(to):
                os.link(os.path.join(dp, n), to)
    os.makedirs(os.path.dirname(mark), exist_ok=True)
    open(mark, 'w').close()
