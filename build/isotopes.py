#!/usr/bin/env python3
"""Builds assets/databases/isotop.db (table isotops, read by database/IsotopeDatabase and adapters/IsotopeAdapter)
from src/main/assets-src/isotopes.tsv; element names, symbols and categories come from res/values/elements.xml.
usage: isotopes.py BASEDIR OUT.db"""
import os, re, sqlite3, sys

base, out = sys.argv[1], sys.argv[2]
xml = open(os.path.join(base, "src/main/res/values/elements.xml"), encoding="utf-8").read()
arr = lambda n: re.findall(r"<item>([^<]*)</item>", xml.split('name="%s"' % n)[1].split("</string-array>")[0])
names, symbols, cats = arr("element_name"), arr("element_symbol"), arr("element_category")
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute("CREATE TABLE isotops (_id INTEGER PRIMARY KEY, number INTEGER, zp TEXT, name_eng TEXT, color TEXT, symbol TEXT,"
           " nucleid TEXT, spin TEXT, massa TEXT, period TEXT, period2 TEXT)")
with open(os.path.join(base, "src/main/assets-src/isotopes.tsv"), encoding="utf-8") as f:
    for n, line in enumerate(l for l in f if not l.startswith("#")):
        z, a, mass, spin, period, unit = line.rstrip("\n").split("\t")
        i = int(z) - 1
        db.execute("INSERT INTO isotops VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                   (n + 1, n + 1, z, names[i], cats[i], symbols[i], "%s-%s" % (symbols[i], a), spin, mass or None, period, unit))
db.execute("PRAGMA user_version = 65")
db.commit()
db.close()
