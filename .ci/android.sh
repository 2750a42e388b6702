#!/usr/bin/env bash
# Android steps of the Maven build (called by the pom, from the project root):
#   unpack: unzip every AAR that Maven copied to target/aars and make its resources readable by aapt1
#   link:   put the AARs' classes on the class path and run aapt over the app's and the AARs' resources
set -euo pipefail
T=target
A=$T/aars-unpacked
case "$1" in
unpack)
  mkdir -p "$A"
  for aar in "$T"/aars/*.aar; do
    d="$A/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        # aapt1 rejects three forms that newer AARs use
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
      fi
    fi
  done
  ;;
link)
  mkdir -p "$T/classes" "$T/generated-sources/r"
  res=() pkgs=()
  for d in "$A"/*/; do
    d=${d%/}
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && [ -z "${R_ONLY:-}" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
    -J "${R_OUT:-$T/generated-sources/r}" -F "${APK_OUT:-$T/resources.ap_}"
  ;;
esac
