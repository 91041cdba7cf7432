#!/usr/bin/env python3
"""Lists, for each layout in src/main/res/layout, the ids that the built classes inflating it look up
(findViewById with an R.id) and the layout lacks. A class that only names layouts (a card model's
constant) hands them to the classes naming it that inflate. Not a test: judge each line by its code
(an id may be looked up with a null check, or belong to another layout of the same class: marked
"in <layout>").

Usage: python3 tools/check_layouts.py   (from the repo's root)
"""
import collections, glob, os, re

LAYOUTS = "src/main/res/layout"
SOURCES = "src/main/java"
INFLATE = re.compile(r"(?<!android\.)\b\w*(?:R|Resources)\.layout\.(\w+)")
LOOKUP = re.compile(r"(?:\(\s*([A-Z]\w*)\s*\)\s*)?[\w.()]*findViewById(?:<(\w+)\??>)?\(\s*(?:[\w.]*\.)?"
                    r"(?<!android\.)\w*(?:R|Resources)\.id\.(\w+)\s*\)(\s*(?:\?\.|!!|as\??\s+\w+)?)")
VIEW_CLASS = re.compile(r"class \w+\b[^{\n]*(Fragment|Activity|Dialog|View|Layout|Bar)\b")


def excluded():
    """Source paths the build leaves out (app/pom.xml's excludes; '**' matches a folder)."""
    pats = re.findall(r"<exclude>([^<]+)</exclude>", open("app/pom.xml").read())
    return [re.compile("^" + re.escape(p).replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$") for p in pats]


def layout_ids():
    """Ids each layout holds, with those of the layouts it includes."""
    own, includes = {}, {}
    for f in glob.glob(os.path.join(LAYOUTS, "*.xml")):
        name, text = os.path.basename(f)[:-4], open(f).read()
        own[name] = set(re.findall(r'android:id="@\+?id/(\w+)"', text))
        includes[name] = re.findall(r'<include\b[^>]*layout="@layout/(\w+)"', text)

    def ids(name, seen=()):
        return own.get(name, set()).union(*[ids(i, seen + (name,)) for i in includes.get(name, []) if i not in seen])
    return {name: ids(name) for name in own}


def main():
    ids = layout_ids()
    skip = excluded()
    texts = {}
    for f in sorted(glob.glob(os.path.join(SOURCES, "**", "*.*"), recursive=True)):
        rel = os.path.relpath(f, SOURCES)
        if f.endswith((".java", ".kt")) and not any(p.match(rel) for p in skip):
            texts[rel] = open(f, errors="replace").read()
    named = collections.defaultdict(set)   # source -> layouts handed to it by the classes it names
    for rel, text in texts.items():
        if "inflate(" not in text and "setContentView(" not in text and not VIEW_CLASS.search(text):
            cls = os.path.splitext(os.path.basename(rel))[0]
            for other, t in texts.items():
                if other != rel and "inflate(" in t and re.search(r"\b" + cls + r"\b", t):
                    named[other] |= set(INFLATE.findall(text))
    users = collections.defaultdict(list)   # layout -> [(source, {id: note})]
    for rel, text in texts.items():
        inflated = sorted((set(INFLATE.findall(text)) | named[rel]) & ids.keys())
        lookups = {}
        for cast, generic, vid, after in LOOKUP.findall(text):
            kind = cast or generic or (after.split()[-1] if "as" in after else "")
            lookups.setdefault(vid, set()).update({kind} if kind else set())
            if "?." in after:
                lookups[vid].add("?.")
        for layout in inflated:
            missing = {}
            for vid, kinds in sorted(lookups.items()):
                if vid in ids[layout]:
                    continue
                others = [o for o in inflated if vid in ids[o]]
                missing[vid] = " ".join(sorted(kinds) + (["in " + ",".join(others[:2]) + (",..." if others[2:] else "")] if others else []))
            users[layout].append((rel, missing))
    for layout in sorted(users):
        lines = [(src, m) for src, m in users[layout] if m]
        if not lines:
            continue
        print(layout + ".xml")
        for src, missing in lines:
            print("  " + src + ": " + ", ".join(v + (" (" + n + ")" if n else "") for v, n in missing.items()))


if __name__ == "__main__":
    main()
