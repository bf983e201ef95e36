#!/usr/bin/env python3
"""Unpacks the AAR dependencies and links the resources with Debian's aapt.

Run by Maven in generate-sources (see pom.xml): the AARs' classes go to target/classes (test-only
AARs to target/test-classes), R is generated for the app and every library package, and
target/resources.ap_ plus the config file that Robolectric reads are written.
"""
import os, re, subprocess, sys, zipfile

PACKAGE = sys.argv[1]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def aars(name):
    with open(os.path.join(TARGET, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir, unpacked):
    """Extracts the AAR's jars into classes_dir; returns (res folder or None, manifest package)."""
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    libs = os.path.join(out, "libs")
    jars = [os.path.join(libs, n) for n in os.listdir(libs) if n.endswith(".jar")] if os.path.isdir(libs) else []
    for path in [os.path.join(out, "classes.jar")] + jars:
        if os.path.exists(path):
            with zipfile.ZipFile(path) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])
    with open(os.path.join(out, "AndroidManifest.xml")) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    res = os.path.join(out, "res")
    if not os.path.isdir(res):
        return None, package
    # aapt v1 rejects <id name="x"/> in values files.
    for folder, _, files in os.walk(res):
        if os.path.basename(folder).startswith("values"):
            for n in files:
                p = os.path.join(folder, n)
                with open(p, encoding="utf-8") as f:
                    text = f.read()
                fixed = re.sub(r"<id name=", '<item type="id" name=', text)
                if fixed != text:
                    with open(p, "w", encoding="utf-8") as f:
                        f.write(fixed)
    return res, package


def main():
    unpacked = os.path.join(TARGET, "aar")
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    runtime = aars("aars-runtime.txt")
    res_dirs, packages = [], []
    for aar in runtime:
        res, package = unpack(aar, classes, unpacked)
        if res:
            res_dirs.append(res)
            packages.append(package)
    for aar in aars("aars-test.txt"):
        if aar not in runtime:
            unpack(aar, test_classes, unpacked)
    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest,
           "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-A", os.path.join(ROOT, "src", "main", "assets"),
            "--extra-packages", ":".join(p for p in packages if p != PACKAGE), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


if __name__ == "__main__":
    main()
