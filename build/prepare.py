#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes.jar (and
   libs/*.jar, old support-library names jetified) into target/classes (androidx.test ones into target/test-classes), their res into
   target/aar/<name>/res, with the fixes Debian's aapt 10 needs for newer AAR resources.
2. Makes target/gen-res/values/public.xml and ids.xml from the app's R.java (and
   com/king/camera/scan/R.java), so that aapt gives the app's resources exactly those values.
3. Runs aapt: target/resources.ap_ (with src/main/assets) for Robolectric, and the libraries' R classes in
   target/generated-sources/r (the app's own R.java is the one compiled).
4. Copies src/main/java less the paths listed in not-built.txt to target/app-src, the folder
   that Maven compiles; the copied app R.java takes aapt's attr, styleable and anim values.
5. Compiles the native stand-ins in stubs/native/*.c into target/native/lib<name>.so (the
   tests' java.library.path).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.brimerio.ghy.bq'
OWN_R = {APP_PKG: 'src/main/java/com/brimerio/ghy/bq/R.java',
         'com.king.camera.scan': 'src/main/java/com/king/camera/scan/R.java',
         'com.syvonix.lib.applet': 'src/main/java/com/syvonix/lib/applet/R.java',
         'com.syvonix.mop.plugins': 'src/main/java/com/syvonix/mop/plugins/R.java'}


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


JETIFY = [(b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
          (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
          (b'android/support/annotation/', b'androidx/annotation/')]


def jetify(path):
    """What the Android build's jetifier does: class names of the old support library in an AAR's
    classes (ARouter's ActivityCompat, Fragment) rewritten to their AndroidX names, in the
    constant pool's UTF-8 entries."""
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], 'big')
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + n]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                    18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    out += data[i:]
    open(path, 'wb').write(bytes(out))


def unpack_aars():
    # only the AARs pom.xml names now (target/aar may hold copies of earlier versions)
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    wanted = {'%s.%s-%s.aar' % m for m in re.findall(
        r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>', pom)}
    aars = sorted(a for a in glob.glob(os.path.join(T, 'aar', '*.aar')) if os.path.basename(a) in wanted)
    key = '\n'.join(['jetified'] + [os.path.basename(a) for a in aars])
    stamp = os.path.join(T, 'aar', '.unpacked')
    out = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        out.append(d)
    if stamp_ok(stamp, key) and os.path.isdir(os.path.join(T, 'classes')):
        return out
    shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
    for aar, d in zip(aars, out):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        dest = os.path.join(T, 'test-classes' if 'androidx.test' in os.path.basename(d) else 'classes')
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        # classes, and the .kotlin_module files through which Kotlin sees top-level functions
                        if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                            z.extract(n, dest)
                            if n.endswith('.class'):
                                jetify(os.path.join(dest, n))
        fix_res(os.path.join(d, 'res'))
    open(stamp, 'w').write(key)
    return out


def sub_file(path, fn):
    s = open(path, encoding='utf-8').read()
    n = fn(s)
    if n != s:
        open(path, 'w', encoding='utf-8').write(n)


def fix_res(res):
    """The fixes aapt 10 needs for newer AAR resources."""
    if not os.path.isdir(res):
        return
    for d in glob.glob(os.path.join(res, '*-v3?')) + glob.glob(os.path.join(res, '*-v3?-*')):
        shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2)

    def expand(s):
        for _ in range(5):
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        return s

    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        def fix(s):
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            if macros:
                s = expand(s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
            s = re.sub(r'<id name=', '<item type="id" name=', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            if '/layout' in f.replace(os.sep, '/'):
                s = s.replace('="@id/', '="@+id/')
            return s
        sub_file(f, fix)


def r_entries(path):
    """(type, name, value) of the int fields of an R.java, and the attrs its styleables name."""
    txt = open(os.path.join(ROOT, path), encoding='utf-8').read()
    out = []
    for m in re.finditer(r'public static final class (\w+)\s*\{(.*?)\n\s*\}', txt, re.S):
        typ, body = m.group(1), m.group(2)
        if typ == 'styleable':
            arrays = {n: [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', v)]
                      for n, v in re.findall(r'int\[\] (\w+) = \{([^}]*)\}', body)}
            for n, i in re.findall(r'int (\w+) = (\d+);', body):
                for a in sorted(arrays, key=len, reverse=True):
                    if n.startswith(a + '_') and int(i) < len(arrays[a]):
                        attr = n[len(a) + 1:]
                        if not attr.startswith('android_'):
                            out.append(('attr', attr, arrays[a][int(i)]))
                        break
            continue
        for n, v in re.findall(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
            out.append((typ, n, int(v, 0)))
    return out


def defined_resources(dirs):
    """Names of the resources the res folders define, by type."""
    found = {}
    for res in dirs:
        for f in glob.glob(os.path.join(res, '*', '*')):
            folder = os.path.basename(os.path.dirname(f)).split('-')[0]
            if folder != 'values':
                n = os.path.basename(f).split('.')[0]
                found[(folder, n)] = n
                if f.endswith('.xml'):
                    for i in re.findall(r'@\+id/([\w.]+)', open(f, encoding='utf-8').read()):
                        found[('id', i)] = i
                continue
            s = open(f, encoding='utf-8').read()
            for tag, name in re.findall(r'<(\w+(?:-\w+)?)\s+name="([^"]+)"', s):
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None,
                     'item': None, 'public': None}.get(tag, tag)
                if t:
                    found[(t, name.replace('.', '_'))] = name
            for t, name in re.findall(r'<item[^>]*type="(\w+)"[^>]*name="([^"]+)"', s):
                found[(t, name)] = name
            for name, t in re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="(\w+)"', s):
                found[(t, name)] = name
    return found


def gen_values(app_res):
    gen = os.path.join(T, 'gen-res', 'values')
    os.makedirs(gen, exist_ok=True)
    entries = []
    for path in OWN_R.values():
        entries += r_entries(path)
    found = defined_resources([app_res])
    ids = sorted({n for t, n, v in entries if t == 'id'})
    with open(os.path.join(gen, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in ids:
            f.write('    <item type="id" name="%s"/>\n' % n)
        f.write('</resources>\n')
    seen = set()
    with open(os.path.join(gen, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n, v in sorted(entries, key=lambda e: e[2]):
            # attrs stay unpinned (aapt 1 refuses them at 0x7f04), anims too (R gives them type 0x01,
            # which aapt 1 keeps for attrs): copy_sources gives R aapt's values
            if (t, n) in seen or t in ('attr', 'anim') or not (t == 'id' or (t, n) in found):
                continue
            seen.add((t, n))
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, found.get((t, n), n), v))
        f.write('</resources>\n')


def aapt(aar_dirs):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    gen_r = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    pkgs, res_dirs = [], []
    for d in aar_dirs:
        if 'androidx.test' in os.path.basename(d):
            continue
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if p and p.group(1) not in OWN_R and p.group(1) not in pkgs:
                pkgs.append(p.group(1))
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            res_dirs.append(os.path.join(d, 'res'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res'), '-S', os.path.join(T, 'gen-res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['--custom-package', pkgs[0], '--extra-packages', ':'.join(pkgs[1:] + [APP_PKG]), '-J', gen_r,
            '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    # aapt's R of the app package is not compiled: only its attr, styleable and anim values are kept
    path = os.path.join(gen_r, *APP_PKG.split('.'), 'R.java')
    txt = open(path, encoding='utf-8').read()
    os.remove(path)
    # nor its Manifest (permission names): the app keeps its own Manifest.java
    manifest_java = os.path.join(gen_r, *APP_PKG.split('.'), 'Manifest.java')
    if os.path.exists(manifest_java):
        os.remove(manifest_java)
    vals = {}
    for typ in ('attr', 'styleable', 'anim'):
        body = re.search(r'public static final class %s \{(.*?)\n    \}' % typ, txt, re.S).group(1)
        for n, v in re.findall(r'int(?:\[\])? (\w+)\s*=\s*(\{[^}]*\}|\w+);', body):
            vals[(typ, n)] = '{ %s }' % ', '.join(re.findall(r'\w+', v)) if v[0] == '{' else v
    return vals


def copy_sources(vals):
    src = os.path.join(ROOT, 'src/main/java')
    dest = os.path.join(T, 'app-src')
    excluded = []
    for line in open(os.path.join(ROOT, 'not-built.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.append(line.rstrip('/'))
    ex_set = set(excluded)
    ex_dirs = tuple(e + '/' for e in excluded)
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, dirs, files in os.walk(src):
        rel_dir = os.path.relpath(dirpath, src).replace(os.sep, '/')
        rel_dir = '' if rel_dir == '.' else rel_dir + '/'
        for fn in files:
            rel = rel_dir + fn
            if rel in ex_set or rel.startswith(ex_dirs):
                continue
            os.makedirs(os.path.join(dest, rel_dir), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, fn), os.path.join(dest, rel))

    def fix_class(m):
        return re.sub(r'(int(?:\[\])? (\w+) = )(\{[^}]*\}|\w+);',
                      lambda f: f.group(1) + vals.get((m.group(1), f.group(2)), f.group(3)) + ';', m.group(0))
    # a name that two R.java files give different values has aapt's one value, the lowest
    # (gen_values pins the first by value): the copied R.java files of the other packages take it
    low = {}
    for path in OWN_R.values():
        for t, n, v in r_entries(path):
            if t != 'attr':
                low[(t, n)] = min(v, low.get((t, n), v))
    for pkg, path in OWN_R.items():
        if pkg != APP_PKG and os.path.exists(os.path.join(dest, path[len('src/main/java/'):])):
            sub_file(os.path.join(dest, path[len('src/main/java/'):]), lambda s: re.sub(
                r'public static final class (\w+) \{.*?\n    \}', lambda m: re.sub(
                    r'(static final int (\w+) = )(0x[0-9a-fA-F]+|\d+);', lambda f: f.group(1) + hex(
                        low.get((m.group(1), f.group(2)), int(f.group(3), 0))) + ';', m.group(0)), s, flags=re.S))
    # the copied app R.java takes aapt's values of its attrs, styleables and anims
    sub_file(os.path.join(dest, OWN_R[APP_PKG][len('src/main/java/'):]), lambda s: re.sub(
        r'public static final class (attr|styleable|anim) \{.*?\n    \}', fix_class, s, flags=re.S))


def native_libs():
    out = os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    for c in glob.glob(os.path.join(ROOT, 'stubs/native/*.c')):
        so = os.path.join(out, 'lib' + os.path.basename(c)[:-2] + '.so')
        if not os.path.exists(so) or os.path.getmtime(so) < os.path.getmtime(c):
            subprocess.run(['gcc', '-shared', '-fPIC', '-o', so, c], check=True)


def main():
    os.chdir(ROOT)
    aar_dirs = unpack_aars()
    gen_values(os.path.join(ROOT, 'src/main/res'))
    copy_sources(aapt(aar_dirs))
    native_libs()


if __name__ == '__main__':
    main()
