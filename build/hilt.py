#!/usr/bin/env python3
"""Trims the Hilt component holder to the classes that are in the build.

ValdadexApplication_HiltComponents.java lists every entry point's injector and every module.
While a part of them is still out of the build (build-excluded.txt), the copy that the build
compiles (under target/src-in) leaves out the imports, injectors and modules whose source is
out, as Hilt's aggregation would for entry points that are not there. Once all are in, the
copy is the file itself. Run by the build after the sources are gathered.
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
REL = os.path.join('com', 'valdadex', 'ValdadexApplication_HiltComponents.java')


def main(src_in):
    target = os.path.join(src_in, 'src', 'main', 'java', REL)
    if not os.path.exists(target):
        return
    text = open(os.path.join(SRC, REL)).read()  # the sync keeps a changed copy: start from the file
    gone = set()
    for imp in re.findall(r'^import ([\w.]+);', text, re.M):
        rel = imp.replace('.', os.sep)
        if any(os.path.exists(os.path.join(SRC, rel + e)) for e in ('.java', '.kt')) and not any(
                os.path.exists(os.path.join(src_in, 'src', 'main', 'java', rel + e)) for e in ('.java', '.kt')):
            gone.add(imp.rsplit('.', 1)[1])
    for fq in set(re.findall(r'^\s+((?:[a-z]\w*\.)+[A-Z]\w*)', text, re.M)):  # a qualified name in a list
        rel = fq.replace('.', os.sep)
        if any(os.path.exists(os.path.join(SRC, rel + e)) for e in ('.java', '.kt')) and not any(
                os.path.exists(os.path.join(src_in, 'src', 'main', 'java', rel + e)) for e in ('.java', '.kt')):
            gone.add(fq)
    for name in set(re.findall(r'\b(\w+_GeneratedInjector)\b', text)):  # same package, no import
        rel = os.path.join('com', 'valdadex', name)
        if os.path.exists(os.path.join(SRC, rel + '.java')) and not os.path.exists(
                os.path.join(src_in, 'src', 'main', 'java', rel + '.java')):
            gone.add(name)
    out = []
    for line in text.split('\n'):
        m = re.match(r'^import [\w.]+\.(\w+);$', line) or re.match(r'^\s+((?:[a-z]\w*\.)+[A-Z]\w*)[\w.]*,?( \{)?$', line) \
            or re.match(r'^\s+(\w+)[\w.]*,?( \{)?$', line)
        if m and m.group(1) in gone:
            if line.endswith(' {'):  # the last of a list of supertypes: the one before it ends the list
                out[-1] = out[-1].rstrip(',') + ' {'
            continue
        out.append(line)
    text = re.sub(r',(\s*\n\s*\})', r'\1', '\n'.join(out))
    for name in gone:  # the first of a list of supertypes
        text = re.sub(r'(implements )' + name + r',\s*', r'\1', text)
    if open(target).read() != text:
        open(target, 'w').write(text)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1]))
