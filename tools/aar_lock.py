#!/usr/bin/env python3
"""Writes the flat, pinned list of Android libraries into libs/pom.xml.

Maven's own transitive resolution cannot be used for Android libraries (POMs that name AARs
without a type, AndroidX hard ranges, Kotlin Multiplatform root modules), so this reads the POM
graph of the roots in libs/roots.txt itself, takes the highest version asked anywhere (as Gradle
does), honours the [x] pins AndroidX POMs publish in their dependencyManagement, maps KMP -jvm /
-desktop variants to -android where one exists, tells AAR from jar by each POM's packaging, and
rewrites the block between BEGIN AarLock and END AarLock.

Run by hand after editing roots.txt:  python3 tools/aar_lock.py libs/roots.txt libs/pom.xml
roots.txt lines:  g:a:v | test g:a:v | exclude g:a   (# comments)
"""
import os, re, sys, urllib.request, urllib.error
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo1.maven.org/maven2")
CACHE = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(g, a, v, ext="pom"):
    local = os.path.join(CACHE, path(g, a, v, ext))
    if os.path.exists(local):
        return open(local, "rb").read()
    try:
        data = urllib.request.urlopen(f"{REPO}/{path(g, a, v, ext)}", timeout=60).read()
    except urllib.error.HTTPError:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data


_exists = {}


def exists(g, a, v, ext):
    key = (g, a, v, ext)
    if key not in _exists:
        if os.path.exists(os.path.join(CACHE, path(g, a, v, ext))):
            _exists[key] = True
        else:
            req = urllib.request.Request(f"{REPO}/{path(g, a, v, ext)}", method="HEAD")
            try:
                urllib.request.urlopen(req, timeout=60)
                _exists[key] = True
            except urllib.error.HTTPError:
                _exists[key] = False
    return _exists[key]


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0.5, "rc": 0.8}.get(re.sub(r"\d+", "", p).lower(), 0.9)
            num = re.sub(r"\D", "", p)
            out.append((1, rank, int(num) if num else 0))
    out.append((1.5, 0, ""))  # a release sorts after its qualifiers
    return out


def text(el, tag):
    c = el.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            data = fetch(g, a, v)
            if data is None:
                raise SystemExit(f"POM not found: {g}:{a}:{v}")
            cls.cache[key] = Pom(g, a, v, ET.fromstring(data))
        return cls.cache[key]

    def __init__(self, g, a, v, root):
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        parent = root.find(NS + "parent")
        if parent is not None:
            p = Pom.get(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
            self.props.update(p.props)
            self.managed.update(p.managed)
        self.props.update({"project.version": v, "pom.version": v, "version": v,
                           "project.groupId": g, "project.artifactId": a})
        props = root.find(NS + "properties")
        if props is not None:
            for c in props:
                self.props[c.tag.replace(NS, "")] = (c.text or "").strip()
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        self.pins = []
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.sub(text(d, t)) for t in ("groupId", "artifactId", "version"))
                if dv and text(d, "scope") == "import":
                    bom = Pom.get(dg, da, dv)
                    self.managed.update(bom.managed)
                    continue
                self.managed[(dg, da)] = dv
                if dv and dv.startswith("["):
                    self.pins.append((dg, da, dv.strip("[]").split(",")[0]))
        self.deps = []
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
                    continue
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                if not dv:
                    raise SystemExit(f"no version for {dg}:{da} in {g}:{a}:{v}")
                dv = re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)
                self.deps.append((dg, da, dv))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def android_variant(g, a, v):
    for suffix in ("-jvm", "-desktop"):
        if a.endswith(suffix):
            alt = a[: -len(suffix)] + "-android"
            if exists(g, alt, v, "pom"):
                return alt
    return a


def resolve(roots, excludes):
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = v
    while True:
        asked = {}
        seen, queue = set(), [(g, a) for g, a, _ in roots]
        while queue:
            ga = queue.pop()
            if ga in seen:
                continue
            seen.add(ga)
            pom = Pom.get(ga[0], ga[1], chosen.get(ga) or max(asked[ga], key=vkey))
            for dg, da, dv in pom.deps:
                da = android_variant(dg, da, dv)
                if (dg, da) in excludes or (dg, "*") in excludes:
                    continue
                asked.setdefault((dg, da), []).append(dv)
                queue.append((dg, da))
            for dg, da, dv in pom.pins:
                asked.setdefault((dg, android_variant(dg, da, dv)), []).append(dv)
        new = {}
        for ga in seen:
            vs = asked.get(ga, []) + [v for g, a, v in roots if (g, a) == ga]
            new[ga] = max(vs, key=vkey)
        if new == {k: chosen.get(k) for k in new} and set(new) == set(chosen):
            return new
        chosen = {**chosen, **new}
        chosen = {k: v for k, v in chosen.items() if k in new}


def packaging(g, a, v):
    p = Pom.get(g, a, v).packaging
    if p == "aar":
        return "aar"
    if p == "pom":
        return "pom"
    if not exists(g, a, v, "jar") and exists(g, a, v, "aar"):
        return "aar"
    return "jar"


def main(roots_file, pom_file):
    roots, test_roots, excludes = [], [], set()
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("exclude "):
            excludes.add(tuple(line.split()[1].split(":")))
        elif line.startswith("test "):
            test_roots.append(tuple(line.split()[1].split(":")))
        else:
            roots.append(tuple(line.split(":")))
    main_set = resolve(roots, excludes)
    test_set = resolve(test_roots, excludes) if test_roots else {}
    out = []
    for (g, a), v in sorted(main_set.items()):
        t = packaging(g, a, v)
        if t == "pom":
            continue
        out.append(dep(g, a, v, t, None))
    for (g, a), v in sorted(test_set.items()):
        if (g, a) in main_set or packaging(g, a, v) != "aar":
            continue
        out.append(dep(g, a, v, "aar", "test"))
    text_ = open(pom_file).read()
    block = "<!-- BEGIN AarLock -->\n" + "".join(out) + "    <!-- END AarLock -->"
    text_ = re.sub(r"<!-- BEGIN AarLock -->.*<!-- END AarLock -->", lambda m: block, text_, flags=re.S)
    open(pom_file, "w").write(text_)
    print(f"{len(out)} entries")


def dep(g, a, v, t, scope):
    s = f"      <scope>{scope}</scope>\n" if scope else ""
    ty = "      <type>aar</type>\n" if t == "aar" else ""
    return (f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
            f"      <version>{v}</version>\n{ty}{s}"
            f"      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
            f"    </dependency>\n")


if __name__ == "__main__":
    main(*sys.argv[1:3])
