#!/usr/bin/env python3
"""Resolves the closure of the Android libraries the app uses, as Gradle would (highest version wins,
[x,x] read as x, the type taken from <packaging>, KMP roots followed to their -android/-jvm artifact),
and writes it as a flat, pinned list of artifacts to copy (no descriptor of theirs is read then: some import
BOMs that the registry lacks) into a module's pom.xml between the markers
<!-- resolved:begin --> and <!-- resolved:end -->.  POMs are fetched with Maven itself.

Usage: python3 tools/resolve_libs.py ROOTS_FILE POM_FILE [ALREADY_POM_FILE]
ROOTS_FILE lists group:artifact:version per line (=group:artifact-prefix:version pins a family); artifacts resolved in ALREADY_POM_FILE are left out.
"""
import os, re, subprocess, sys, concurrent.futures
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
SKIP_GROUPS = {"org.jetbrains.kotlin"}   # the Kotlin stdlib comes from the build itself
# Compose Multiplatform's roots, which Gradle maps onto the androidx artifacts on Android
SKIP_PREFIXES = ("org.jetbrains.compose", "org.jetbrains.androidx", "org.jetbrains.skiko")
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    def get(x):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={x[0]}:{x[1]}:{x[2]}:pom",
                        "-Dtransitive=false"], capture_output=True)
    with concurrent.futures.ThreadPoolExecutor(8) as ex:
        list(ex.map(get, missing))


def text(el, tag):
    c = el.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            p = pom_path(g, a, v)
            if not os.path.exists(p):
                fetch([key])
            cls.cache[key] = Pom(g, a, v, p) if os.path.exists(p) else None
        return cls.cache[key]

    def __init__(self, g, a, v, path):
        root = ET.parse(path).getroot()
        if not root.tag.startswith(NS):   # POMs without a namespace
            for el in root.iter():
                el.tag = NS + el.tag
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging") or "jar"
        self.props = {}
        parent = root.find(NS + "parent")
        self.parent = None
        if parent is not None:
            self.parent = Pom.load(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
            if self.parent:
                self.props.update(self.parent.props)
        props = root.find(NS + "properties")
        if props is not None:
            for p in props:
                self.props[p.tag[len(NS):]] = (p.text or "").strip()
        self.props.update({"project.version": v, "project.groupId": g, "pom.version": v,
                           "version": v, "project.artifactId": a})
        if self.parent:
            self.props["project.parent.version"] = self.parent.v
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.sub(text(d, t)) for t in ("groupId", "artifactId", "version"))
                if text(d, "scope") == "import":
                    bom = Pom.load(dg, da, dv)
                    if bom:
                        for k, val in bom.managed.items():
                            self.managed.setdefault(k, val)
                else:
                    self.managed[(dg, da)] = dv
        self.deps = []
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = text(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                    continue
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                self.deps.append((dg, da, dv, text(d, "type"), text(d, "classifier")))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                return s
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def vkey(v):
    out = []
    for part in re.split(r"[.\-]", v):
        if part.isdigit():
            out.append((2, int(part), ""))
        else:
            order = {"alpha": 0, "beta": 0.5, "rc": 0.8}
            m = re.match(r"([a-z]+)(\d*)", part.lower())
            w = order.get(m.group(1), 1) if m else 1
            out.append((1 if w < 1 else 1.5, w, part))
    return out


def plain(v):
    if v and v[0] in "[(":
        lo = v[1:-1].split(",")[0].strip()
        return lo
    return v


def main():
    roots_file, pom_file = sys.argv[1], sys.argv[2]
    skip = set()
    if len(sys.argv) > 3:
        skip = set(re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>", open(sys.argv[3]).read()))
    entries = [l.split("#")[0].strip() for l in open(roots_file) if l.split("#")[0].strip()]
    # "=group:artifact-prefix:version" pins every matching artifact, as a platform constraint would
    pins = [e[1:].split(":") for e in entries if e.startswith("=")]
    roots = [e.split(":") for e in entries if not e.startswith("=")]

    def pinned(g, a, v):
        for pg, pa, pv in pins:
            if g == pg and a.startswith(pa):
                return pv
        return v
    best = {}      # (g,a) -> version
    types = {}
    why = {}
    queue = [tuple(r) for r in roots]
    seen = set()
    while queue:
        fetch([(g, a, pinned(g, a, v)) for g, a, v in queue if (g, a, v) not in seen])
        nxt = []
        for g, a, v in queue:
            v = pinned(g, a, v)
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            if (g in SKIP_GROUPS and not a.startswith("kotlin-parcelize")) or g.startswith(SKIP_PREFIXES):
                continue
            cur = best.get((g, a))
            if cur and vkey(cur) >= vkey(v):
                continue
            pom = Pom.load(g, a, v)
            if pom is None:
                print("missing", g, a, v, file=sys.stderr)
                continue
            best[(g, a)] = v
            if pom.packaging == "pom" and not any(d[1].startswith(a + "-") for d in pom.deps):
                for suffix in ("-android", "-jvm"):
                    if Pom.load(g, a + suffix, v):
                        nxt.append((g, a + suffix, v))
                        break
            platform = any(d[0] == g and d[1] in (a + "-android", a + "-jvm") for d in pom.deps)
            types[(g, a)] = "pom" if platform else pom.packaging
            for dg, da, dv, dt, dc in pom.deps:
                if dv is None:
                    print("no version", dg, da, "in", g, a, v, file=sys.stderr)
                    continue
                nxt.append((dg, da, plain(dv)))
                why.setdefault((dg, da, plain(dv)), f"{g}:{a}:{v}")
        queue = nxt
    lines = []
    for (g, a), v in sorted(best.items()):
        if (g, a) in skip:
            continue
        t = types[(g, a)]
        if t == "pom":
            continue
        t = "aar" if t == "aar" else "jar"
        lines.append(f"                <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     f"<type>{t}</type></artifactItem>")
    src = open(pom_file).read()
    begin, end = "<!-- resolved:begin -->", "<!-- resolved:end -->"
    i, j = src.index(begin) + len(begin), src.index(end)
    open(pom_file, "w").write(src[:i] + "\n" + "\n".join(lines) + "\n              " + src[j:])
    print(len(lines), "libraries")
    if os.environ.get("WHY"):
        for (g, a), v in sorted(best.items()):
            print(f"{g}:{a}:{v} <- {why.get((g, a, v), 'root')}", file=sys.stderr)


if __name__ == "__main__":
    main()
