#!/usr/bin/env python3
"""Resources: aapt (v1, Debian's) makes the app's R, each library's R and the resource package.

Run from the project folder by the build:  python3 build/aapt.py TARGET SRCDIR
- the AARs' res/ (unpacked under TARGET/aars by UnpackAars.java) are rewritten into a form aapt v1
  takes (TARGET/aapt/aarres): <id name> as <item type="id">, material's <macro>s inlined, format= dropped
  on android: attrs, android: attributes unknown to framework-res (API 29) dropped, -v30+ folders dropped,
  @id/ as @+id/ in layouts, 30% dimens as fractions;
- one `aapt package` over src/main/res and those folders writes TARGET/aapt/res.ap_, the app's R.java
  (into SRCDIR, the copy that kotlinc and javac compile) and R.txt;
- each library's R is written from its own R.txt with the app's ids (no --extra-packages: 569 MB),
  a dropped android: styleable index as its app: twin's;
- TARGET/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target, srcdir = sys.argv[1], sys.argv[2]
aars, out = os.path.join(target, 'aars'), os.path.join(target, 'aapt')
prep = os.path.join(out, 'aarres')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)

dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+):', dump))

macros, fracs, files = {}, set(), []
for name in sorted(os.listdir(aars)):
    r = os.path.join(aars, name, 'res')
    if not os.path.isdir(r): continue
    for dp, dn, fn in os.walk(r):
        for f in fn:
            path = os.path.join(dp, f)
            files.append((name, os.path.relpath(path, r), path))
            if f.endswith('.xml'):
                s = open(path, encoding='utf-8').read()
                fracs.update(re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', s))
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                    macros[m.group(1)] = m.group(2).strip()

def keep(m):
    return m.group(0) if m.group(1) in known else ''

folders = set()
for name, rel, path in files:
    q = rel.split('/')[0]
    v = re.search(r'-v(\d+)', q)
    if v and int(v.group(1)) > 29: continue
    dst = os.path.join(prep, name, 'res', rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    folders.add(os.path.join(prep, name, 'res'))
    if not path.endswith('.xml'):
        shutil.copy(path, dst); continue
    s = open(path, encoding='utf-8').read()
    s = re.sub(r'<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', keep, s)
    s = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>', keep, s, flags=re.S)
    s = re.sub(r'<attr name="android:(\w+)"\s*/>', keep, s)
    s = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', s)
    s = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fracs else m.group(0), s)
    if q.startswith('layout'): s = s.replace('="@id/', '="@+id/')
    open(dst, 'w', encoding='utf-8').write(s)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
       '-S', 'src/main/res'] + [a for d in sorted(folders) for a in ('-S', d)] + [
       '-I', FRAMEWORK, '-J', srcdir, '-F', os.path.join(out, 'res.ap_'), '--output-text-symbols', out]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.exit(r.stderr[-6000:])

app = {}
for l in open(os.path.join(out, 'R.txt')):
    p = l.split(' ', 3)
    app[(p[1], p[2])] = l.rstrip('\n')
n = 0
for d in sorted(os.listdir(aars)):
    rt, mf = os.path.join(aars, d, 'R.txt'), os.path.join(aars, d, 'AndroidManifest.xml')
    if not (os.path.exists(rt) and os.path.exists(mf)): continue
    pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1)
    types = {}
    for l in open(rt):
        p = l.split(' ', 3)
        if len(p) < 3: continue
        # An android: attribute dropped above (API 30+, such as lStar) reads its app: twin, as
        # the library does when the platform has no value for it.
        key = (p[1], p[2]) if (p[1], p[2]) in app else (p[1], p[2].replace('_android_', '_', 1))
        if key not in app: continue
        t, kind, _, val = app[key].split(' ', 3)
        name = p[2]
        types.setdefault(kind, []).append(f'    public static {"int[]" if t == "int[]" else "int"} {name} = {val};')
    path = os.path.join(srcdir, *pkg.split('.'), 'R.java')
    if not types or os.path.exists(path): continue
    body = '\n'.join(f'  public static final class {k} {{\n' + '\n'.join(v) + '\n  }' for k, v in types.items())
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}\n}}\n'); n += 1

shutil.copy('src/main/AndroidManifest.xml', os.path.join(out, 'AndroidManifest.xml'))
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
rel = os.path.relpath(out)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    f'android_merged_manifest={rel}/AndroidManifest.xml\nandroid_resource_apk={rel}/res.ap_\n'
    'android_custom_package=com.zalvovik.testapp\n')
print(len(files), 'library resource files,', n, 'library R classes')
