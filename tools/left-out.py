#!/usr/bin/env python3
"""Regenerates left-out.txt: compiles everything (main and test sources) with an empty list, leaves
out each file that has an error, and compiles again until the build is clean. Run from the root."""
import re, subprocess, sys

LIST = 'left-out.txt'
ERROR = re.compile(r'(?:\[java\]|\[exec\])\s+/?[^\s:]*?((?:src/main/java|src/test/kotlin|stubs)/[^\s:]+\.(?:kt|java))'
                   r':\d+(?::\d+)?: error')

left_out = set()
open(LIST, 'w').close()
for round_ in range(60):
    run = subprocess.run(['mvn', '-o', '-B', 'test-compile'], capture_output=True, text=True)
    if run.returncode == 0:
        break
    failing = {m.group(1) for m in ERROR.finditer(run.stdout)} - left_out
    print(f'round {round_}: {len(failing)} more files with errors', flush=True)
    if not failing:
        sys.exit(run.stdout[-4000:] + '\nthe build fails without an error in a source file')
    left_out |= failing
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(left_out)))
print(f'clean: {len(left_out)} files left out')
