#!/bin/bash
# Starts the app in Robolectric on a TV-sized screen against the backend stand-in (stubs/backend),
# takes the steps given as arguments (key names, long:KEY, type:TEXT, wait:SECONDS, relaunch, push:, reply:, boot) and after each
# prints the screen's text (focused view marked '>') and writes a screenshot to target/.
# STUB_DATA=FILE gives the stand-in another data file.
data=${STUB_DATA:+$(realpath "$STUB_DATA")}
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false "-Dsteps=$*" ${data:+"-Dstub.data=$data"} -DargLine="-Drobolectric.usePreinstrumentedJars=false -Djava.security.manager=allow -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Dsteps='$*'"
