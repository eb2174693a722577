#!/usr/bin/env bash
# Compiles the whole of src/main/java, the exclude list ignored, and writes every error once to
# target/whole-tree.log (read it with ../shared/errors-by-part target/whole-tree.log).
cd "$(dirname "$0")/.."
bash build/prepare.sh > /dev/null && rm -rf target/classes target/maven-status
mvn -B -Pwhole-tree compile "$@" 2>&1 | grep -vE '\.(kt|java): \([0-9]+, [0-9]+\) ' > target/whole-tree.log
grep -c '^\[ERROR\] .*src/main/java/.*\.\(kt\|java\):' target/whole-tree.log
