#!/usr/bin/env bash
# Test setup for the stand-in backend (stubs/server): a JVM hosts file that points every
# https host under .example that the code names at this machine (a loopback address of its own), and the server's certificate
# for those names with a trust store for the tests' JVM. Run by Maven before the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub-server
mkdir -p "$D"
hosts=$(grep -rhoE 'https?://[a-z0-9.-]+\.example' src/main/java stubs | sed -E 's#https?://##' | sort -u)
# One loopback address per checkout, so test runs of several checkouts on one machine don't meet.
sum=$(pwd | cksum | cut -d' ' -f1)
new=$(printf "127.$((sum % 250 + 1)).$((sum / 250 % 250 + 1)).1 %s\n" $hosts)
if [ -f "$D/server.p12" ] && [ "$new" = "$(cat "$D/hosts" 2>/dev/null)" ]; then exit 0; fi
printf '%s\n' "$new" > "$D/hosts"
rm -f "$D"/*.p12 "$D/server.crt"
san=$(printf 'dns:%s,' $hosts localhost)
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
  -ext "SAN=${san%,}" -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$D/server.p12" -storepass changeit -file "$D/server.crt"
keytool -importcert -noprompt -alias server -file "$D/server.crt" -keystore "$D/trust.p12" \
  -storetype PKCS12 -storepass changeit
