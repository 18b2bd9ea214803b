#!/usr/bin/env python3
"""The resource step of the build (run by Maven in generate-sources).

Debian's aapt links src/main/res and each library's res/ (unpacked from its AAR into
target/aar) against the API 29 framework-res.apk. It writes R.java for the app's own R
packages (build/r-packages.txt) and for every library package, and the resource package
(target/resources.ap_) that Robolectric reads through test_config.properties. The libraries'
assets/ go into that package too, as a build puts them in the APK.
Library resources that need newer framework attributes are left out of aapt's input; the newer
frameworks' layout folders stay in (they link against API 29, and Glance's generated layouts stand
only there).
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_dir = os.path.join(target, 'aar')
lib_res = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')
# attributes and folders that API 29's framework does not have
NEWER_ATTR = re.compile(r'android:(lStar|clipToOutline)\b')
NEWER_DIR = re.compile(r'-v(3[0-9])\b')


def files_under(d):
    for dirpath, _, names in os.walk(d):
        for n in names:
            yield os.path.join(dirpath, n)


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for f in files_under(p):
                t = max(t, os.path.getmtime(f))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


libs = []  # (package, res dir)
for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
    m = os.path.join(aar_dir, name, 'AndroidManifest.xml')
    if not os.path.exists(m):
        continue
    pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read()).group(1)
    libs.append((pkg, name))

inputs = [manifest, app_res, assets, os.path.join(root, 'build', 'r-packages.txt'), __file__] + \
         [os.path.join(aar_dir, n, d) for _, n in libs for d in ('res', 'assets')]
if os.path.exists(apk) and os.path.getmtime(apk) >= newest(inputs):
    sys.exit(0)

# aapt2's forms that this aapt reads otherwise: <id name=".."/> and <macro> (expanded in place)
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
ID = re.compile(r'<id name="([^"]+)"\s*/>')
macros = {}
for _, name in libs:
    v = os.path.join(aar_dir, name, 'res', 'values', 'values.xml')
    if os.path.exists(v):
        macros.update(MACRO.findall(open(v, encoding='utf-8').read()))


import xml.etree.ElementTree as ET
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
defined_attrs = set()


def dedupe_attrs(text):
    """An attribute that an earlier library defines is only referred to here (aapt refuses a
    second definition of another format), and a styleable names each attribute once."""
    root = ET.fromstring(text)
    changed = False

    def define(a):
        nonlocal changed
        name = a.get('name')
        if a.get('format') is None and len(a) == 0:
            return
        if name.startswith('android:'):
            a.attrib.pop('format', None)
            changed = True
            return
        if name in defined_attrs:
            a.attrib.pop('format', None)
            for c in list(a):
                a.remove(c)
            changed = True
        else:
            defined_attrs.add(name)

    for el in list(root):
        if el.tag == 'attr':
            if el.get('name') in defined_attrs and (el.get('format') is not None or len(el)):
                root.remove(el)
                changed = True
            else:
                define(el)
        elif el.tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                if a.tag != 'attr':
                    continue
                if a.get('name') in seen:
                    el.remove(a)
                    changed = True
                    continue
                seen.add(a.get('name'))
                define(a)
    return ET.tostring(root, encoding='unicode') if changed else text


# styleable -> the newer android: attributes taken out of it, put back into R by restore_newer()
FRAMEWORK_IDS = {'lStar': 0x01010647, 'clipToOutline': 0x01010628}  # android.R.attr at API 35
dropped = {}


def note_dropped(text):
    for name, body in re.findall(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', text, re.S):
        for a in re.findall(r'<attr name="android:(lStar|clipToOutline)"', body):
            dropped.setdefault(name, set()).add(a)


def restore_newer(text):
    """Library code reads a styleable's android:lStar and the like by index, so R keeps them,
    with the framework's ids, as a newer aapt would write them."""
    for name, attrs in dropped.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(name), text)
        if not m:
            continue
        end = text.find('public static final int[]', m.end())
        end = len(text) if end < 0 else end
        region = text[m.end():end]
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        for a in sorted(attrs):
            const = '%s_android_%s' % (name, a)
            if re.search(r'\b%s = ' % const, region):
                continue
            pos = sum(1 for i in ids if i < FRAMEWORK_IDS[a])
            ids.insert(pos, FRAMEWORK_IDS[a])
            region = re.sub(r'(public static final int %s_\w+ = )(\d+);' % re.escape(name),
                            lambda c: c.group(1) + str(int(c.group(2)) + (int(c.group(2)) >= pos)) + ';', region)
            region += '        public static final int %s = %d;\n' % (const, pos)
        array = 'public static final int[] %s = {\n            %s\n        };' % (name, ', '.join('0x%08x' % i for i in ids))
        text = text[:m.start()] + array + region + text[end:]
    return text


def adapt(text, values=False, layout=False):
    text = MACRO.sub('', text)
    text = ID.sub(r'<item name="\1" type="id"/>', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    if values:
        note_dropped(text)
    text = '\n'.join(l for l in text.split('\n') if not NEWER_ATTR.search(l))
    if values:
        text = dedupe_attrs(text)
    return text


# library res, less what needs a newer framework; the old support library's res repeats androidx's
shutil.rmtree(lib_res, ignore_errors=True)
res_dirs = []
for pkg, name in libs:
    src = os.path.join(aar_dir, name, 'res')
    if not os.path.isdir(src) or name.startswith('com.android.support-'):
        continue
    dst = os.path.join(lib_res, name)
    for f in files_under(src):
        rel = os.path.relpath(f, src)
        if NEWER_DIR.search(rel.split(os.sep)[0]) and not rel.startswith('layout-'):
            continue
        out = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if f.endswith('.xml'):
            folder = rel.split(os.sep)[0]
            text = adapt(open(f, encoding='utf-8').read(), folder.startswith('values'), folder.startswith('layout'))
            open(out, 'w', encoding='utf-8').write(text)
        else:
            shutil.copyfile(f, out)
    if os.path.isdir(dst):
        res_dirs.append(dst)

own = [l.strip() for l in open(os.path.join(root, 'build', 'r-packages.txt')) if l.strip() and not l.startswith('#')]
main_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
extra = sorted({p for p, _ in libs} | set(own)) 
extra = [p for p in extra if p != main_pkg]

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', framework, '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra)]
if os.path.isdir(app_res):
    cmd += ['-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(assets):
    cmd += ['-A', assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    if os.path.exists(apk):
        os.remove(apk)
    sys.exit(r.returncode)

# aapt takes one asset folder (the app's); each library's assets are added after it, uncompressed
with zipfile.ZipFile(apk, 'a') as z:
    have = set(z.namelist())
    for _, n in libs:
        a = os.path.join(aar_dir, n, 'assets')
        for f in sorted(files_under(a)):
            entry = 'assets/' + os.path.relpath(f, a).replace(os.sep, '/')
            if entry not in have:
                z.write(f, entry, zipfile.ZIP_STORED)
                have.add(entry)

if dropped:
    for f in files_under(gen):
        if f.endswith('R.java'):
            text = open(f, encoding='utf-8').read()
            fixed = restore_newer(text)
            if fixed != text:
                open(f, 'w', encoding='utf-8').write(fixed)

props = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=%s\n' % main_pkg)
