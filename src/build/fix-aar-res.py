#!/usr/bin/env python3
"""Makes AAR resources readable by aapt 1: inlines macros, drops framework attributes newer than the
framework-res.apk it is given, turns fraction dimens into items and declares every @+id up front.
Usage: fix-aar-res.py FRAMEWORK_APK RES_DIR..."""
import glob, os, re, subprocess, sys

fw, dirs = sys.argv[1], sys.argv[2:]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True, check=True).stdout
public = set(m.group(1) for m in re.finditer(r'spec resource 0x\w+ android:(\S+): flags=0x4', dump))
attrs = {s[5:] for s in public if s.startswith('attr/')}

files = [f for d in dirs for f in glob.glob(os.path.join(d, '*', '*.xml'))]
text = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for f, t in text.items():
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[m.group(1)] = m.group(2).strip()

def grey(name):
    m = re.search(r'_(\d+)$', name)
    tone = int(m.group(1)) if m else 500
    v = max(0, min(255, round(255 * (1 - tone / 1000))))
    return '#FF%02X%02X%02X' % (v, v, v)

def unknown_ref(m):
    typ, name = m.group(1), m.group(2)
    if f'{typ}/{name}' in public: return m.group(0)
    if typ == 'color': return grey(name)
    print(f'fix-aar-res: unknown framework resource @android:{typ}/{name} left as is', file=sys.stderr)
    return m.group(0)

changed = 0
for f, t in text.items():
    o = t
    values = os.path.basename(os.path.dirname(f)).startswith('values')
    for _ in range(5):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'@android:(\w+)/([\w.]+)', unknown_ref, t)
    if values:
        t = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
        def attr(m):
            a = m.group(0); y = re.search(r'name="android:(\w+)"', a).group(1)
            if y in attrs: return re.sub(r'\s+format="[^"]*"', '', a)
            a = a.replace(f'name="android:{y}"', f'name="android_{y}"')
            return a if 'format=' in a else a.replace('<attr', '<attr format="reference|string|integer|float|boolean|color|dimension|fraction"', 1)
        t = re.sub(r'<attr\b[^>]*name="android:\w+"[^>]*/>', attr, t)
        t = re.sub(r'\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in attrs else '', t)
    else:
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else '', t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t); changed += 1
# aapt 1 wants an id declared before a plain @id/X use; aapt 2 does not: declare every @+id up front
for d in dirs:
    mine = [f for f in files if f.startswith(d + os.sep)]
    have = {re.search(r'name="([^"]+)"', m.group(0)).group(1) for f in mine
            for m in re.finditer(r'<item\b[^>]*type="id"[^>]*>', open(f, encoding='utf-8').read())}
    ids = sorted({m.group(1) for f in mine for m in re.finditer(r'@\+id/([\w.]+)', text[f])} - have)
    if ids:
        os.makedirs(os.path.join(d, 'values'), exist_ok=True)
        with open(os.path.join(d, 'values', 'zz_fix_ids.xml'), 'w') as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            out.writelines(f'    <item type="id" name="{i}"/>\n' for i in ids)
            out.write('</resources>\n')
print(f'fix-aar-res: {len(files)} files, {changed} changed, {len(macros)} macros inlined')
