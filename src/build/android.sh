#!/usr/bin/env bash
# The Android steps Maven has no plugin for, run from pom.xml in generate-sources:
# unpacks the AARs' classes, compiles the resources to R with Debian's aapt, builds libmemory.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/native

# 1. AARs: classes.jar (and libs/*.jar) into the class folders; res/ kept for aapt.
res_args=() packages=()
unpack() { # $1 = aar, $2 = class folder
    local d=$T/aar/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        # aapt1 reads neither <id name=".."/> nor format= on android: attributes.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
            -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# 2. android:lStar (core 1.7+) and the SDK 31 splash attributes are newer than Debian's framework:
#    a tiny add-on package declares them with their public ids.
addon=$T/aar/lstar
mkdir -p $addon/res/values
cat > $addon/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
EOF
cat > $addon/res/values/attrs.xml <<'EOF'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
    <attr name="windowSplashScreenBackground" format="color" />
    <public type="attr" name="windowSplashScreenBackground" id="0x0101062c" />
    <attr name="windowSplashScreenAnimatedIcon" format="reference" />
    <public type="attr" name="windowSplashScreenAnimatedIcon" id="0x0101062d" />
    <attr name="windowSplashScreenAnimationDuration" format="integer" />
    <public type="attr" name="windowSplashScreenAnimationDuration" id="0x0101062e" />
    <attr name="windowSplashScreenIconBackgroundColor" format="color" />
    <public type="attr" name="windowSplashScreenIconBackgroundColor" id="0x01010630" />
</resources>
EOF
aapt package -f -x -M $addon/AndroidManifest.xml -S $addon/res -F $addon/lstar.apk

# 3. R for the app, its other package and each library package, and the resource table.
extra=$(printf '%s\n' com.ralveto.fillmemory "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK -I $addon/lstar.apk --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

# 4. The native library behind MemoryLib.
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" src/main/c/libmemory.c -o $T/native/libmemory.so
