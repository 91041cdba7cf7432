#!/usr/bin/env python3
"""Unpacks the libraries that maven-dependency-plugin copied: each jar, and each AAR's classes.jar and libs/*.jar,
into the module's target/classes, and each res/, AndroidManifest.xml and R.txt into target/aar/<name>/, with the rewrites old
aapt needs.  Also makes target/framework.apk (resources.arsc + manifest of android-all) for aapt's -I.

Usage: python3 tools/unpack_aars.py MODULE_TARGET_DIR
"""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
out = os.path.join(target, "aar")
macros = {}


def fix_values(xml):
    xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', xml)
    xml = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', xml)
    xml = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', xml)
    xml = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', xml)
    xml = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>',
                 r'<item type="dimen" name="\1" format="fraction">\2</item>', xml)
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', xml):
        macros[m.group(1)] = m.group(2).strip()
    return re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", xml)


def fix_layout(xml):
    defined = set(re.findall(r'@\+id/([A-Za-z0-9_]+)', xml))
    first = {}
    for m in re.finditer(r'@(\+?)id/([A-Za-z0-9_]+)', xml):
        first.setdefault(m.group(2), m.group(1))
    for name, plus in first.items():
        if plus == "" and name in defined:
            # used before its @+id: declare it at the first use
            xml = xml.replace(f"@id/{name}", f"@+id/{name}", 1)
    return xml


def extract(jar):
    for e in jar.namelist():
        if e.endswith("/") or e.startswith("META-INF/versions/") or e.endswith("module-info.class") \
                or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", e):
            continue
        jar.extract(e, classes)


def main():
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    packages = []
    pending = []
    for f in sorted(os.listdir(os.path.join(target, "aar-files"))):
        if f.endswith(".jar"):
            with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as jar:
                extract(jar)
            continue
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        extract(jar)
            dest = os.path.join(out, name)
            has_res = any(e.startswith("res/") and not e.endswith("/") for e in z.namelist())
            manifest = z.read("AndroidManifest.xml").decode()
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if not has_res and "R.txt" not in z.namelist():
                continue
            os.makedirs(dest)
            open(os.path.join(dest, "AndroidManifest.xml"), "w").write(manifest)
            if "R.txt" in z.namelist():
                open(os.path.join(dest, "R.txt"), "wb").write(z.read("R.txt"))
            packages.append(pkg)
            for e in z.namelist():
                if e.startswith("res/") and not e.endswith("/"):
                    path = os.path.join(dest, e)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(e)
                    if e.endswith(".xml"):
                        text = data.decode("utf-8")
                        folder = e.split("/")[1]
                        if folder.startswith("values"):
                            text = fix_values(text)
                        elif folder.startswith("layout"):
                            text = fix_layout(text)
                        pending.append(path)
                        data = text.encode("utf-8")
                    open(path, "wb").write(data)
    # inline material's macros at each @macro/ use
    for path in pending:
        text = open(path, encoding="utf-8").read()
        if "@macro/" in text:
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            open(path, "w", encoding="utf-8").write(text)
    open(os.path.join(out, "packages.txt"), "w").write("\n".join(sorted(set(packages))) + "\n")
    # framework resources for aapt -I
    framework = os.path.join(target, "framework")
    for f in os.listdir(framework) if os.path.isdir(framework) else []:
        with zipfile.ZipFile(os.path.join(framework, f)) as z, \
                zipfile.ZipFile(os.path.join(target, "framework.apk"), "w") as apk:
            for e in ("resources.arsc", "AndroidManifest.xml"):
                apk.writestr(e, z.read(e))


main()
