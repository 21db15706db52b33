#!/usr/bin/env python3
"""Finds build/left-out.txt: compiles, puts each source file that has an error on the list, and
compiles again until the build is green (a file whose errors come from a left-out file goes too).
  python3 build/find-left-out.py          keeps what is on the list and adds to it
  python3 build/find-left-out.py --fresh  starts again from the lines above MARK (to take files off)
Run from the project folder. Each round is one `mvn clean compile` (about a minute; clean, so no stale class hides an error).
"""
import re, subprocess, sys

LIST = 'build/left-out.txt'
MARK = '# Do not compile yet (found by build/find-left-out.py):'
text = open(LIST).read().split(MARK)
head = text[0].rstrip('\n').split('\n') + [MARK]
files = [] if '--fresh' in sys.argv or len(text) < 2 else text[1].split()

def write():
    open(LIST, 'w').write('\n'.join(head + sorted(set(files))) + '\n')

ERR = re.compile(r'target/app-src/([^\s:\[]+\.(?:kt|java))(?::\d+:\d+: error:|:\[\d+,\d+\])')
while True:
    write()
    r = subprocess.run(['mvn', '-B', '-o', 'clean', 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = {m.group(1) for m in ERR.finditer(r.stdout)} - set(files)
    bad = {b for b in bad if not b.endswith('/R.java') and not b.startswith('stubs/')}
    if not bad:
        sys.exit(r.stdout[-5000:])
    print(len(bad), 'more left out', flush=True)
    files += sorted(bad)
print(len(files), 'files left out')
