#!/usr/bin/env bash
# Run by Maven (generate-sources). Does what the Android Gradle plugin would do for this app:
# unpacks the library AARs onto the class path, compiles the resources with Debian's aapt into R
# classes and the resource apk, and writes the config that tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
unpacked="$target/aar-unpacked"
gen="$target/generated-sources/aapt"
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes" "$target/test-config/com/android/tools"

# Each AAR: its classes go to the main or, for test-only AARs, the test class path.
res_args=()
asset_args=()
lib_dirs=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  classes="$target/test-classes"
  [ -e "$target/aar/${aar#"$target/aar-all/"}" ] && classes="$target/classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    # unzip exits 11 for a jar that holds nothing but its manifest.
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes" || [ $? -eq 11 ]; }
  done
  if [ "$classes" = "$target/classes" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 reads neither <id name=".."/>, formats on android: attrs, nor API 31's lStar.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' {} +
      # aapt v1 also wants ids that a layout names before it defines them declared with @+id.
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    [ -s "$dir/R.txt" ] && lib_dirs+=("$dir")
  fi
done < <(find "$target/aar-all" -name '*.aar' | sort)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" "${asset_args[@]}" -I "$framework" \
  -J "$gen" --output-text-symbols "$target" -F "$target/app-resources.apk"

# Each library's own R class, with the ids the app's R.txt gives its symbols.
python3 - "$target/R.txt" "$gen" "${lib_dirs[@]}" <<'EOF'
import os, re, sys
app_txt, gen, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)
for lib in libs:
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    types = {}
    for line in open(os.path.join(lib, 'R.txt')):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(parts[2])
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for typ, names in sorted(types.items()):
            f.write('  public static final class %s {\n' % typ)
            for name in sorted(set(names)):
                kind, value = values[(typ, name)]
                value = value.replace('{', 'new int[]{') if kind == 'int[]' else value
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')
EOF

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.apk
android_custom_package=com.melviria.badgemaker
EOF
