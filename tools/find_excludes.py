#!/usr/bin/env python3
"""Finds the files that keep the app from compiling, so that they can stay on app/pom.xml's exclude list
until their part brings them in: builds a copy of the tree, puts every file the compilers report an error in
on the list, and repeats until the rest compiles.  Writes the list, folded into folders where a whole folder
is out, into app/pom.xml of the given tree (between <excludes> and </excludes>).

Usage: python3 tools/find_excludes.py REPO_DIR WORK_DIR
"""
import os, re, shutil, subprocess, sys

repo, work = sys.argv[1], sys.argv[2]
SRC = "src/main/java"
# which issue brings each folder in (the first prefix that matches)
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
    r = subprocess.run(["mvn", "-B", "-o", "-pl", "app", "compile"], cwd=tree, capture_output=True, text=True)
    return r.returncode == 0, r.stdout


def main():
    subprocess.run(["rsync", "-a", "--delete", "--exclude", "app/target", "--exclude", "libs/target",
                    "--exclude", ".git", repo + "/", work + "/"], check=True)
    if not os.path.exists(os.path.join(work, "libs", "target")):
        os.symlink(os.path.abspath(os.path.join(repo, "libs", "target")), os.path.join(work, "libs", "target"))
    excludes = set()
    for round_ in range(40):
        ok, out = build(work, excludes)
        if ok:
            break
        bad = set(re.findall(r"src-main/([^:\s\[]+\.(?:kt|java))[:\[]", out))
        print(f"round {round_}: {len(bad)} files with errors", flush=True)
        if not bad - excludes:
            print(out[-5000:])
            sys.exit("errors outside src/main/java: see above")
        excludes |= bad
    all_files = set()
    for root, _, files in os.walk(os.path.join(repo, SRC)):
        for f in files:
            all_files.add(os.path.relpath(os.path.join(root, f), os.path.join(repo, SRC)))
    # fold whole folders
    folded = set(excludes)
    dirs = sorted({os.path.dirname(f) for f in all_files}, key=lambda d: -d.count("/"))
    for d in dirs:
        inside = {f for f in all_files if f.startswith(d + "/")}
        if inside and inside <= excludes:
            folded = {f for f in folded if not f.startswith(d + "/")} | {d + "/**"}
    folded = {f for f in folded if not any(f != g and g.endswith("/**") and f.startswith(g[:-2]) for g in folded)}
    groups = {}
    for f in sorted(folded):
        why = next(w for p, w in PARTS if f.startswith(p))
        groups.setdefault(why, []).append(f)
    lines = []
    for why, fs in groups.items():
        lines.append(f"                    <!-- does not compile yet; the {why} brings it in -->")
        lines += [f"                    <exclude>{f}</exclude>" for f in fs]
    pom = os.path.join(repo, "app", "pom.xml")
    s = open(pom).read()
    s = re.sub(r"(<excludes>).*?(\s*</excludes>)", lambda m: m.group(1) + "\n" + "\n".join(lines) + m.group(2), s, flags=re.S)
    open(pom, "w").write(s)
    print(f"{len(excludes)} of {len(all_files)} files stay out ({len(folded)} entries)")


main()
