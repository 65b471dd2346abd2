#!/usr/bin/env bash
# The build's resource step, run by Maven before compiling (pom.xml, exec-maven-plugin).
# Maven copies every AAR to target/aar; this script jetifies those built on the old support
# library, puts each AAR's classes on the class path (target/classes), links the app's res and
# assets with the AARs' res using Debian's aapt against Debian's framework-res.apk, writes R.java
# for the app and for each library package, the .ap_ that Robolectric loads, and Robolectric's
# test_config.properties.
# Argument: the class path of jetifier-processor.
set -euo pipefail
jetifier_cp="$1"
t=target
aar=$t/aar
work=$t/aar-x
gen=$t/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

to_jetify=()
for f in "$aar"/*.aar; do
    unzip -p "$f" classes.jar > "$work/classes.jar"
    classes=$(unzip -p "$work/classes.jar" | grep -aoE 'androidx?/' | sort -u | tr -d '\n')
    if [ "$classes" = android/ ]; then
        to_jetify+=("$f")
    fi
done
if [ ${#to_jetify[@]} -gt 0 ]; then
    java -cp "$jetifier_cp" tools/Jetify.java "${to_jetify[@]}"
fi

res_args=()
for f in "$aar"/*.aar; do
    d=$work/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
    if [ -d "$d/res" ]; then
        # aapt v1 takes neither <id name=".."/> nor format= on android: attributes in styleables.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        res_args+=(-S "$d/res")
    fi
done

# Layouts that use an @id before its @+id: every id is declared up front.
ids=$work/ids/values
mkdir -p "$ids"
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$work"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -S "$work/ids" \
    $([ -d src/main/assets ] && echo -A src/main/assets) -I "$fw" -J "$gen" -F "$t/app.ap_" --output-text-symbols "$t"

# Each library's R, from the names in its R.txt and the ids that aapt gave the app.
for d in "$work"/*/; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != com.vr9.cv62.tvl ] && [ ! -f "$gen/${pkg//.//}/R.java" ] || continue
    mkdir -p "$gen/${pkg//.//}"
    awk -v pkg="$pkg" '
        FNR == NR { want[$2 " " $3] = 1; next }
        ($2 " " $3) in want {
            if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
            v = $4; for (i = 5; i <= NF; i++) v = v " " $i
            if ($1 == "int[]") { gsub(/[{}]/, "", v); line = "int[] " $3 " = { " v " }" } else line = "int " $3 " = " v
            body[$2] = body[$2] "        public static " line ";\n"
        }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
            print "}"
        }' "$d/R.txt" "$t/R.txt" > "$gen/${pkg//.//}/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.vr9.cv62.tvl
PROPS
