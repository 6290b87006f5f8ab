#!/usr/bin/env python3
"""Android build step run by Maven at generate-sources (Maven puts no AAR on a class path).

Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
target/test-classes), rewrites the few AAPT2-only constructs in the libraries' resources, runs
Debian's aapt once to make the app's R (final ids) and the resources apk that Robolectric loads,
writes a small R for each library package, and writes target/cp.txt (the whole class path).
"""
import glob, os, re, shutil, struct, subprocess, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_path(name):
    with open(os.path.join(T, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


# Pre-AndroidX classes (the video player) name a few support-library classes: point them at AndroidX.
SUPPORT = {b"android/support/v7/app/AppCompatActivity": b"androidx/appcompat/app/AppCompatActivity",
           b"android/support/v7/app/ActionBar": b"androidx/appcompat/app/ActionBar",
           b"android/support/v7/view/ContextThemeWrapper": b"androidx/appcompat/view/ContextThemeWrapper"}


def jetify(data):
    """Rewrites the class file's UTF-8 constants that name support-library classes."""
    out, i = bytearray(data[:10]), 10
    count = struct.unpack(">H", data[8:10])[0]
    slot = 1
    while slot < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT.items():
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            slot += 1 if tag in (5, 6) else 0
        slot += 1
    return bytes(out + data[i:])


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(n)
            if n.endswith(".class") and b"android/support/v7/" in data:
                data = jetify(data)
            with open(out, "wb") as dst:
                dst.write(data)


def unpack(aar, dest):
    name = os.path.basename(aar)[:-4]
    d = os.path.join(T, "aar", name)
    if not os.path.isdir(d):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
    for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
        if os.path.isfile(jar):
            extract_jar(jar, dest)
    return d


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst):
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            out = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if os.path.basename(root).startswith("values") and f.endswith(".xml"):
                with open(s, encoding="utf-8") as i, open(out, "w", encoding="utf-8") as o:
                    o.write(fix_values(i.read()))
            else:
                shutil.copyfile(s, out)


def symbols(path):
    table = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, names, app):
    classes = {}
    for (kind, name) in names:
        if (kind, name) in app:
            classes.setdefault(kind, []).append((name,) + app[(kind, name)])
    out = os.path.join(T, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(classes):
            f.write("  public static final class %s {\n" % kind)
            for name, typ, value in sorted(classes[kind]):
                if typ == "int[]":
                    f.write("    public static final int[] %s = %s;\n" % (name, value))
                else:
                    f.write("    public static final int %s = %s;\n" % (name, value))
            f.write("  }\n")
        f.write("}\n")


def main():
    runtime = read_path("cp-runtime.txt")
    test = read_path("cp-test.txt")
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    for d in (os.path.join(T, "res"), os.path.join(T, "generated-sources", "r")):
        shutil.rmtree(d, ignore_errors=True)
    libs = []
    for aar in [p for p in runtime if p.endswith(".aar")]:
        libs.append(unpack(aar, classes))
    for aar in [p for p in test if p.endswith(".aar") and p not in runtime]:
        unpack(aar, test_classes)

    res_dirs, layouts = [], []
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(T, "res", os.path.basename(lib))
            copy_res(res, dst)
            res_dirs.append(dst)
    ids = set()
    for d in ["src/main/res"] + res_dirs:
        for xml in glob.glob(os.path.join(d, "layout*", "*.xml")):
            with open(xml, encoding="utf-8") as f:
                ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', f.read()))
    overlay = os.path.join(T, "res", "_ids", "values")
    os.makedirs(overlay, exist_ok=True)
    with open(os.path.join(overlay, "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

    gen, txt = os.path.join(T, "generated-sources", "r"), os.path.join(T, "r-txt")
    os.makedirs(txt, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res", "-S", os.path.dirname(overlay)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", txt, "-F", os.path.join(T, "resources.ap_")]
    run = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
    print("".join(l for l in run.stderr.splitlines(True) if "libpng warning" not in l), end="")
    run.check_returncode()

    app, packages = symbols(os.path.join(txt, "R.txt")), {}
    for lib in libs:
        r_txt, manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) and os.path.isfile(manifest):
            with open(manifest, encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            packages.setdefault(package, set()).update(symbols(r_txt).keys())
    for package, names in packages.items():
        write_r(package, names, app)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
        # the text manifest too: Robolectric registers the manifest's <receiver>s only from it
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_custom_package=com.tellalin.yarn\n")
    with open(os.path.join(T, "cp.txt"), "w") as f:
        f.write(os.pathsep.join([os.path.abspath(classes)] + [p for p in test if not p.endswith(".aar")]))


if __name__ == "__main__":
    main()
