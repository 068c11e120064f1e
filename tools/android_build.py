#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by exec-maven-plugin.

  unpack <libs/target>          AARs in target/aar/{main,test}: classes.jar and libs/*.jar merged into
                                target/classes (test AARs into target/test-classes), META-INF/services
                                concatenated; res/ copied to target/aar-res/<aar>/res with the AAPT2-only
                                spellings rewritten for aapt 10; target/aar-res/libraries.txt lists
                                "<package> <res dir>"; the API 34 framework resources (resources.arsc and
                                AndroidManifest.xml of android-all 14) zipped into target/framework/android-34.apk.
  routes <classes dir>          lists every class annotated with ARouter's @Route as "path className" in
                                <classes dir>/META-INF/arouter-routes.txt, the route table ARouter.init reads.
  aapt <app dir> <libs/target>  one aapt run over the app's res and every AAR's res: R.java for the app
                                (nested classes made non-final) plus, for each library package, an R whose
                                nested classes extend the app's, and target/resources.ap_ for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "io.legado.app"


def unpack(target):
    classes = {"main": os.path.join(target, "classes"), "test": os.path.join(target, "test-classes")}
    res_root = os.path.join(target, "aar-res")
    os.makedirs(res_root, exist_ok=True)
    libraries = []
    macros = {}
    for kind in ("main", "test"):
        src = os.path.join(target, "aar", kind)
        if not os.path.isdir(src):
            continue
        out = classes[kind]
        os.makedirs(out, exist_ok=True)
        services = {}
        seen = {}
        for aar in sorted(os.listdir(src)):
            with zipfile.ZipFile(os.path.join(src, aar)) as z:
                jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for j in jars:
                    merge_jar(z.read(j), out, services, seen, aar)
                if kind == "main" and any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                    name = aar[:-4]
                    dest = os.path.join(res_root, name)
                    for n in z.namelist():
                        if n.startswith("res/") and not n.endswith("/"):
                            p = os.path.join(dest, n)
                            os.makedirs(os.path.dirname(p), exist_ok=True)
                            with open(p, "wb") as f:
                                f.write(z.read(n))
                    manifest = z.read("AndroidManifest.xml").decode("utf-8")
                    package = re.search(r'package="([^"]+)"', manifest).group(1)
                    libraries.append(f"{package} {os.path.join(dest, 'res')}")
                    collect_macros(os.path.join(dest, "res"), macros)
        for name, lines in services.items():
            p = os.path.join(out, "META-INF", "services", name)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "w") as f:
                f.write("\n".join(lines) + "\n")
    for line in libraries:
        rewrite(line.split(" ", 1)[1], macros)
    with open(os.path.join(res_root, "libraries.txt"), "w") as f:
        f.write("\n".join(libraries) + "\n")
    framework(target)


def merge_jar(data, out, services, seen, aar):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for n in j.namelist():
            if n.endswith("/"):
                continue
            if n.startswith("META-INF/services/"):
                lines = services.setdefault(n.rsplit("/", 1)[1], [])
                for line in j.read(n).decode("utf-8").splitlines():
                    if line.strip() and line.strip() not in lines:
                        lines.append(line.strip())
                continue
            if n.startswith("META-INF/") and not n.endswith(".kotlin_module"):
                continue
            if n.endswith(".class") and n in seen:
                print(f"warning: {n} of {aar} already from {seen[n]}", file=sys.stderr)
                continue
            seen[n] = aar
            p = os.path.join(out, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(j.read(n))


def xml_files(res):
    for d in sorted(os.listdir(res)):
        for n in sorted(os.listdir(os.path.join(res, d))):
            if n.endswith(".xml"):
                yield d, os.path.join(res, d, n)


def collect_macros(res, macros):
    for d, p in xml_files(res):
        if d.startswith("values"):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()


def rewrite(res, macros):
    """Rewrites the AAPT2-only spellings of an AAR's res into what means the same to aapt 10."""
    for d, p in xml_files(res):
        s = open(p, encoding="utf-8").read()
        o = s
        s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if d.startswith("values"):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r'<attr (format="[^"]*" )(name="android:[^"]+")', r"<attr \2", s)
            s = re.sub(r'<attr (name="android:[^"]+") format="[^"]*"', r"<attr \1", s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        else:
            s = re.sub(r'="@id/', '="@+id/', s)
        if s != o:
            with open(p, "w", encoding="utf-8") as f:
                f.write(s)


def framework(target):
    fw = os.path.join(target, "framework")
    apk = os.path.join(fw, "android-34.apk")
    jar = os.path.join(fw, "android-all-14.jar")
    if os.path.exists(apk) and os.path.getmtime(apk) >= os.path.getmtime(jar):
        return
    with zipfile.ZipFile(jar) as src, zipfile.ZipFile(apk, "w", zipfile.ZIP_DEFLATED) as dst:
        for n in ("resources.arsc", "AndroidManifest.xml"):
            dst.writestr(zipfile.ZipInfo(n), src.read(n), zipfile.ZIP_STORED if n == "resources.arsc" else zipfile.ZIP_DEFLATED)


def aapt(app, libs_target):
    target = os.path.join(app, "target")
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    libraries = [l.split(" ", 1) for l in open(os.path.join(libs_target, "aar-res", "libraries.txt")).read().split("\n") if l]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", os.path.join(app, "src", "main", "AndroidManifest.xml"),
           "-I", os.path.join(libs_target, "framework", "android-34.apk"),
           "-J", r_dir, "-F", os.path.join(target, "resources.ap_")]
    for res in [os.path.join(app, "src", "main", "res")] + [r for _, r in libraries]:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(app, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    with open(os.path.join(target, "aapt-command.txt"), "w") as f:
        f.write(" ".join(cmd) + "\n")
    subprocess.run(cmd, check=True)
    r_java = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
    s = open(r_java, encoding="utf-8").read()
    s = s.replace("public static final class", "public static class")
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(s)
    nested = re.findall(r"public static class (\w+) \{", s)
    for package in sorted({p for p, _ in libraries}):
        if package == APP_PACKAGE:
            continue
        p = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(p), exist_ok=True)
        body = "".join(f"  public static final class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        with open(p, "w", encoding="utf-8") as f:
            f.write(f"/* Written by tools/android_build.py: the library's R names resolve to the app's ids. */\n"
                    f"package {package};\n\npublic final class R {{\n{body}}}\n")


ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;"


def route_of(data):
    """The path of a class file's @Route annotation, or None (reads just enough of the class format)."""
    import struct
    pos, pool, i = 10, {}, 1
    count = struct.unpack_from(">H", data, 8)[0]
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            pool[i] = data[pos + 3:pos + 3 + n].decode("utf-8", "replace")
            pos += 3 + n
        else:
            pos += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
        i += 2 if tag in (5, 6) else 1
    pos += 6
    pos += 2 + 2 * struct.unpack_from(">H", data, pos)[0]
    for _ in range(2):  # fields, methods
        n = struct.unpack_from(">H", data, pos)[0]
        pos += 2
        for _ in range(n):
            attributes = struct.unpack_from(">H", data, pos + 6)[0]
            pos += 8
            for _ in range(attributes):
                pos += 6 + struct.unpack_from(">I", data, pos + 2)[0]
    attributes = struct.unpack_from(">H", data, pos)[0]
    pos += 2
    for _ in range(attributes):
        name, length = struct.unpack_from(">HI", data, pos)
        body = data[pos + 6:pos + 6 + length]
        pos += 6 + length
        if pool.get(name) != "RuntimeVisibleAnnotations" or ROUTE not in pool.values():
            continue
        q = 2
        for _ in range(struct.unpack_from(">H", body, 0)[0]):
            type_, pairs = struct.unpack_from(">HH", body, q)
            q += 4
            for _ in range(pairs):
                key, kind, value = struct.unpack_from(">HcH", body, q)
                if pool.get(type_) == ROUTE and pool.get(key) == "path" and kind == b"s":
                    return pool[value]
                q = skip_value(body, q + 2)
    return None


def skip_value(body, q):
    import struct
    kind = body[q:q + 1]
    if kind == b"e":
        return q + 5
    if kind == b"@":
        n = struct.unpack_from(">H", body, q + 3)[0]
        q += 5
        for _ in range(n):
            q = skip_value(body, q + 2)
        return q
    if kind == b"[":
        q += 3
        for _ in range(struct.unpack_from(">H", body, q - 2)[0]):
            q = skip_value(body, q)
        return q
    return q + 3


def routes(classes):
    lines = []
    for root, _, names in os.walk(classes):
        for n in names:
            if n.endswith(".class"):
                p = os.path.join(root, n)
                path = route_of(open(p, "rb").read())
                if path:
                    lines.append(f"{path} {os.path.relpath(p, classes)[:-6].replace(os.sep, '.')}")
    out = os.path.join(classes, "META-INF", "arouter-routes.txt")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("\n".join(sorted(lines)) + "\n")


if __name__ == "__main__":
    if sys.argv[1] == "routes":
        routes(sys.argv[2])
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    elif sys.argv[1] == "aapt":
        aapt(sys.argv[2], sys.argv[3])
