#!/usr/bin/env bash
# Runs before Maven (README): bash build/prepare.sh && mvn -B test
# 1. Fetches the libraries of build/libs.txt, each without its transitive set.
# 2. Unpacks each AAR and installs its classes.jar (and libs/*.jar) into the local Maven repository
#    as velrotro.aar:<group>.<artifact>, and writes velrotro:libs, a pom that names every library:
#    pom.xml depends on it, so that all of them stand on the compile and test class paths
#    (velrotro:test-libs names those marked test, for the test class path alone).
# 3. Links src/main/res with the AARs' res (Debian's aapt): R.java for the app and each library
#    package, and target/resources.ap_, the resource apk that Robolectric loads.
# 4. Copies src/main/java less the files of build/exclude.txt to target/src, which the build compiles.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
LIBS=$T/libs
M2=${M2_REPO:-$HOME/.m2/repository}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$LIBS"

# The two poms take this stamp as their version (.mvn/maven.config hands it to pom.xml), so that
# worktrees with other library lists don't share one pom in the local repository.
stamp=$(cat build/libs.txt build/prepare.sh | sha1sum | cut -c1-12)
echo "-Dvelrotro.libs=$stamp" > .mvn/maven.config
if [ "$(cat "$LIBS/.stamp" 2>/dev/null)" != "$stamp" ] || [ ! -f "$M2/velrotro/libs/$stamp/libs-$stamp.pom" ]; then
  rm -rf "$LIBS" && mkdir -p "$LIBS/dl" "$LIBS/aar"
  deps=""
  while read -r coord type scope; do
    [ -z "$coord" ] && continue
    IFS=: read -r g a v <<<"$coord"
    deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type>"
    deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < build/libs.txt
  cat > "$LIBS/fetch-pom.xml" <<EOF
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>velrotro</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>$deps</dependencies></project>
EOF
  mvn -q -B -f "$LIBS/fetch-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
    -DoutputDirectory="$LIBS/dl" -Dmdep.prependGroupId=true -Dmdep.useRepositoryLayout=false
  pomdeps="" testdeps=""
  install() { # group artifact version file [test]
    local dir="$M2/velrotro/aar/$1.$2/$3"
    local jar="$dir/$1.$2-$3.jar"  # replaced by rename, never in place: other builds may be reading it
    mkdir -p "$dir" && { cmp -s "$4" "$jar" || { cp "$4" "$jar.$$" && mv "$jar.$$" "$jar"; }; }
    printf '<project><modelVersion>4.0.0</modelVersion><groupId>velrotro.aar</groupId><artifactId>%s</artifactId><version>%s</version></project>\n' "$1.$2" "$3" > "$jar.pom.$$"
    mv "$jar.pom.$$" "$dir/$1.$2-$3.pom"
    local dep="<dependency><groupId>velrotro.aar</groupId><artifactId>$1.$2</artifactId><version>$3</version></dependency>"
    if [ "${5:-}" = test ]; then testdeps+=$dep; else pomdeps+=$dep; fi
  }
  while read -r coord type scope; do
    [ -z "$coord" ] && continue
    IFS=: read -r g a v <<<"$coord"
    if [ "$type" = aar ]; then
      d="$LIBS/aar/$g.$a"
      mkdir -p "$d" && unzip -q -o "$LIBS/dl/$g.$a-$v.aar" -d "$d"
      [ -f "$d/classes.jar" ] && install "$g" "$a" "$v" "$d/classes.jar" "$scope"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && install "$g" "$a-$(basename "$j" .jar)" "$v" "$j"; done
    elif [ "$scope" != plugin ]; then
      pomdeps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>"
      pomdeps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    fi
  done < build/libs.txt
  for lib in libs:"$pomdeps" test-libs:"$testdeps"; do
    mkdir -p "$M2/velrotro/${lib%%:*}/$stamp"
    printf '<project><modelVersion>4.0.0</modelVersion><groupId>velrotro</groupId><artifactId>%s</artifactId><version>%s</version><packaging>pom</packaging><dependencies>%s</dependencies></project>\n' \
      "${lib%%:*}" "$stamp" "${lib#*:}" > "$LIBS/${lib%%:*}.pom"
    mv "$LIBS/${lib%%:*}.pom" "$M2/velrotro/${lib%%:*}/$stamp/${lib%%:*}-$stamp.pom"
  done
  echo "$stamp" > "$LIBS/.stamp"
fi

# 3. resources
bash build/link-res.sh

# 4. the files that the build compiles; classes of a build before are dropped, so that a file that
#    left the list can't stand in for itself
rm -rf "$T/src" "$T/classes" "$T/test-classes" "$T/maven-status" && mkdir -p "$T/src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v -e '^#' -e '^$' build/exclude.txt | sed 's|^src/main/java/||' | sort -u > "$T/excluded.txt"
comm -23 "$T/all-sources.txt" "$T/excluded.txt" > "$T/included.txt"
tar -C src/main/java -cf - -T "$T/included.txt" | tar -C "$T/src" -xf -
