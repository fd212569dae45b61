#!/bin/bash
# Unpacks the androidx AARs, makes their resources readable for Debian's aapt 1,
# and lets aapt build the library R classes and the resource apk Robolectric reads.
set -e
T=target
rm -rf $T/aar $T/ids $T/generated-sources/r
mkdir -p $T/aar $T/ids/values $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
RES="-S src/main/res"
PKGS=""
IDS=$T/ids/values/ids.xml
echo '<resources>' > $IDS.tmp
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  mkdir -p $d
  unzip -q -o "$f" -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ]; then
    rm -rf $d/res/*-v3[0-9]*
    v=$d/res/values/values.xml
    if [ -f $v ]; then
      sed -i -e 's/<id name=/<item type="id" name=/g' \
             -e 's/\(<attr [^>]*name="android:[^"]*"\) format="[^"]*"/\1/g' \
             -e 's/\(<attr\) format="[^"]*" \(name="android:[^"]*"\)/\1 \2/g' \
             -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' $v
    fi
    grep -rhoE '@\+id/[A-Za-z0-9_]+' $d/res 2>/dev/null | sed 's#@+id/##' >> $IDS.names || true
    RES="$RES -S $d/res"
  fi
  if [ -s $d/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    PKGS="$PKGS:$p"
  fi
done
sort -u $IDS.names | sed 's#.*#  <item type="id" name="&"/>#' >> $IDS.tmp
echo '</resources>' >> $IDS.tmp
mv $IDS.tmp $IDS; rm -f $IDS.names
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -S $T/ids \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "${PKGS#:}"
rm -f $T/generated-sources/r/at/kdv/ptweishken/R.java
P=$(pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$P/$T/resources.ap_" "$P/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
