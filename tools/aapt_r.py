#!/usr/bin/env python3
"""Generates the R classes and the resource package with Debian's aapt, from the app's manifest and res/
and the res/ of every AAR that libs unpacked; writes Robolectric's test_config.properties too.

Usage: python3 tools/aapt_r.py APP_DIR LIBS_TARGET_DIR APP_TARGET_DIR
"""
import os, subprocess, sys

app, libs, target = sys.argv[1:4]
# the R packages that the app's own files import, beside the manifest's package
EXTRA = ["com.torbelix.android.core", "com.torbelix.android.logic", "com.torbelix.android.ui",
         "com.torbelix.android.utils", "com.torbelix.android.repo.main", "com.torbelix.android.repo.logic",
         "com.torbelix.android.widgets", "com.torbelix.android.widgets.impl", "com.torbelix.android.vault",
         "com.torbelix.android.mediavault.impl", "org.chromium.content", "org.xwalk.core"]

aar = os.path.join(libs, "aar")
packages = [p for p in open(os.path.join(aar, "packages.txt")).read().split() if p]
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(app, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-S", os.path.join(app, "src", "main", "res")]
for d in sorted(os.listdir(aar)):
    if os.path.isdir(os.path.join(aar, d, "res")):
        cmd += ["-S", os.path.join(aar, d, "res")]
apk = os.path.join(target, "resources.ap_")
cmd += ["-I", os.path.join(libs, "framework.apk"), "--extra-packages", ":".join(packages + EXTRA),
        "-J", gen, "-F", apk]
assets = os.path.join(app, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={os.path.abspath(apk)}\n")
    f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n")
    f.write(f"android_merged_assets={os.path.abspath(assets)}\n")
    f.write("android_custom_package=com.torbelix.android\n")
