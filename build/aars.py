#!/usr/bin/env python3
"""Puts each AAR's classes on the class path (run by Maven in generate-sources).

Maven downloads the AARs that pom.xml names (<type>aar</type>) but puts no AAR's classes on
a class path. This unpacks each one's classes.jar (and libs/*.jar) into target/classes, or
target/test-classes for test-scoped ones, which the compilers and Surefire always see, and
its res/ and AndroidManifest.xml into target/aar/<group>-<artifact> for the resource step.
"""
import os, re, sys, zipfile

repo, target = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(root, 'pom.xml'), encoding='utf-8').read()
DEP = re.compile(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>(<scope>test</scope>)?')

for g, a, v, test in DEP.findall(pom):
    out = os.path.join(target, 'test-classes' if test else 'classes')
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
            elif name == 'AndroidManifest.xml' or (name.startswith('res/') and not name.endswith('/')):
                aar.extract(name, res)
    os.makedirs(res, exist_ok=True)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, 'w').close()
