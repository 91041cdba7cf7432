#!/usr/bin/env python3
"""Finds the files that keep the app from compiling, so that they can stay on app/pom.xml's exclude list
until their part brings them in: builds a copy of the tree, puts every file the compilers report an error in
on the list (with the files that use its names), and repeats until the rest compiles.  Writes the list, folded
into folders where a whole folder is out, into app/pom.xml of the given tree (between <excludes> and
</excludes>), after the entries written by hand above the marker comment (classes that stand twice: the copy
not built), which it keeps.

Usage: python3 tools/find_excludes.py REPO_DIR WORK_DIR [KEEP_FILE]
KEEP_FILE lists files (relative to src/main/java) that are never left out, such as the start's closure: an error
in one of them stops the run instead.
"""
import os, re, shutil, subprocess, sys

repo, work = sys.argv[1], sys.argv[2]
keep = set(open(sys.argv[3]).read().split()) if len(sys.argv) > 3 else set()
SRC = "src/main/java"
MARKER = "<!-- computed by tools/find_excludes.py -->"
# which part brings each folder in (the first prefix that matches)
PARTS = [
    ("com/torbelix/android/composables/globalsettings/securityscan", "security scan and PIN"),
    ("com/torbelix/android/composables/globalsettings/browserlock", "security scan and PIN"),
    ("com/torbelix/android/fragments/main/settings/browserlock", "security scan and PIN"),
    ("com/torbelix/android/fragments/main/settings/myaccount", "account and billing"),
    ("com/torbelix/android/composables/globalsettings/dwvpn", "VPN"),
    ("com/torbelix/android/composables/", "UI part of its folder"),
    ("com/torbelix/android/", "part of its folder"),
    ("", "engine and libraries"),
]


def build(tree, excludes):
    pom = os.path.join(tree, "app", "pom.xml")
    s = open(pom).read()
    body = "".join(f"\n                    <exclude>{e}</exclude>" for e in sorted(excludes))
    s = re.sub(r"<excludes>.*?</excludes>", lambda m: "<excludes>" + body + "\n                  </excludes>", s, flags=re.S)
    open(pom, "w").write(s)
    shutil.rmtree(os.path.join(tree, "app", "target", "src-main"), ignore_errors=True)
    shutil.rmtree(os.path.join(tree, "app", "target", "classes"), ignore_errors=True)
    r = subprocess.run(["mvn", "-B", "-pl", "app", "compile"], cwd=tree, capture_output=True, text=True)
    return r.returncode == 0, r.stdout


def sources(tree):
    """Each source file (relative to src/main/java) with its text."""
    texts = {}
    root_dir = os.path.join(tree, SRC)
    for root, _, files in os.walk(root_dir):
        for f in files:
            path = os.path.join(root, f)
            texts[os.path.relpath(path, root_dir)] = open(path, errors="replace").read()
    return texts


def cascade(excludes, texts):
    """Adds the files that use a top-level name of an excluded file, by import or in the same package:
    they fail in the next round anyway."""
    users = {}
    for rel, text in texts.items():
        for m in re.finditer(r"^import\s+(?:static\s+)?([\w.]+)", text, re.M):
            parts = m.group(1).split(".")
            for n in range(max(1, len(parts) - 2), len(parts) + 1):   # the class of a nested or member import too
                users.setdefault(".".join(parts[:n]), set()).add(rel)
    todo = list(excludes)
    while todo:
        f = todo.pop()
        text = texts.get(f, "")
        pkg = os.path.dirname(f).replace("/", ".")
        names = {os.path.basename(re.sub(r"\.(kt|java)$", "", f))}
        names |= set(re.findall(r"^(?:[a-z]+ )*(?:class|interface|object|fun|val)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)",
                                text, re.M))
        hit = set()
        for name in names:
            hit |= users.get(pkg + "." + name, set())
            pattern = re.compile(r"\b" + re.escape(name) + r"\b")
            hit |= {u for u, t in texts.items()
                    if u != f and os.path.dirname(u) == os.path.dirname(f) and pattern.search(t)}
        for u in hit - excludes:
            excludes.add(u)
            todo.append(u)


def main():
    subprocess.run(["rsync", "-a", "--delete", "--exclude", "app/target", "--exclude", "libs/target",
                    "--exclude", "libs-test/target", "--exclude", ".git", repo + "/", work + "/"], check=True)
    if not os.path.exists(os.path.join(work, "libs", "target")):
        os.symlink(os.path.abspath(os.path.join(repo, "libs", "target")), os.path.join(work, "libs", "target"))
    pom_text = open(os.path.join(repo, "app", "pom.xml")).read()
    manual = set(re.findall(r"<exclude>([^<]+)</exclude>",
                            pom_text[pom_text.index("<excludes>"):pom_text.index(MARKER)]))
    texts = sources(work)
    excludes = set()
    for round_ in range(60):
        ok, out = build(work, excludes | manual)
        open(os.path.join(work, "last-build.log"), "w").write(out)
        if ok:
            break
        errors = "\n".join(line for line in out.splitlines() if line.startswith(("[ERROR]", "e:")))
        bad = set(re.findall(r"src-main/([^:\s\[]+\.(?:kt|java))[:\[]", errors))
        print(f"round {round_}: {len(bad)} files with errors", flush=True)
        if bad & keep:
            sys.exit("errors in kept files: " + " ".join(sorted(bad & keep)))
        if not bad - excludes - manual:
            print(out[-5000:])
            sys.exit("errors outside src/main/java: see above")
        excludes |= bad
        cascade(excludes, {k: v for k, v in texts.items() if k not in manual})
        excludes -= manual | keep
    all_files = set(texts)
    folded = set(excludes)
    for d in sorted({os.path.dirname(f) for f in all_files}, key=lambda d: -d.count("/")):
        inside = {f for f in all_files if f.startswith(d + "/")}
        if inside and inside <= excludes | manual and not inside <= manual:
            folded = {f for f in folded if not f.startswith(d + "/")} | {d + "/**"}
    folded = {f for f in folded if not any(f != g and g.endswith("/**") and f.startswith(g[:-2]) for g in folded)}
    groups = {}
    for f in sorted(folded):
        groups.setdefault(next(w for p, w in PARTS if f.startswith(p)), []).append(f)
    lines = []
    for why, fs in groups.items():
        lines.append(f"                    <!-- does not compile yet; the {why} brings it in -->")
        lines += [f"                    <exclude>{f}</exclude>" for f in fs]
    pom = os.path.join(repo, "app", "pom.xml")
    s = open(pom).read()
    s = re.sub(r"(<excludes>.*?" + re.escape(MARKER) + r").*?(\s*</excludes>)",
               lambda m: m.group(1) + "\n" + "\n".join(lines) + m.group(2), s, flags=re.S)
    open(pom, "w").write(s)
    print(f"{len(excludes)} of {len(all_files)} files stay out ({len(folded)} entries)")


main()
