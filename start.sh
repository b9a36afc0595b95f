#!/usr/bin/env bash
# The start: makes the ten template videos with ffmpeg where they are missing, serves them with the
# stand-in video API server (stubs/VideoApiServer.java) on 127.0.0.1, opens the app's launcher screen
# under Robolectric (the host) pointed at that server, writes what the screen shows to a PNG, then
# stops the server.   bash start.sh [PNG]   (PORT and VIDEOS may be set)
set -euo pipefail
PNG=$(realpath -m -- "${1:-$(dirname "$0")/target/start.png}")
cd "$(dirname "$0")"
PORT=${PORT:-8089}
VIDEOS=${VIDEOS:-target/videos}
mkdir -p "$VIDEOS"
# Each template: its colour key (the photo shows through it) under a blue band, with a tone.
keys=(00ff90 00ff90 00ffc1 d62d32 14fa9b ed1c24 00ff90 00ff90 ed1c24 001eff)
for i in "${!keys[@]}"; do
  video=$VIDEOS/template$(printf %02d $((i + 1))).mp4
  [ -f "$video" ] || ffmpeg -loglevel error -y -f lavfi -i "color=c=0x${keys[i]}:s=720x1130:d=4:r=10" \
    -f lavfi -i sine=frequency=440:duration=4 -vf drawbox=x=0:y=0:w=iw:h=ih/4:color=0x0000ff:t=fill \
    -c:v libx264 -preset ultrafast -pix_fmt yuv420p -c:a aac "$video"
done
java stubs/VideoApiServer.java "$VIDEOS" "$PORT" &
server=$!
trap 'kill $server; wait $server || true' EXIT
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dvideoapi.url="http://127.0.0.1:$PORT/" -Dstart.png="$PNG"
