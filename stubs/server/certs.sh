#!/bin/sh
# Makes the stand-in server's TLS files in $1 (default target/standin), once:
#   server.p12     - key and certificate for localhost (SAN localhost, 127.0.0.1, 10.0.2.2), signed by
#                    the test CA in ca.p12 beside this script (password "standin")
#   truststore.p12 - the JDK's cacerts plus that test CA (password "changeit"), for javax.net.ssl.trustStore
# KEYTOOL and JAVA_HOME may name the JDK to use.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/standin}
kt=${KEYTOOL:-keytool}
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.pem" "$out/ca.pem" "$out/keytool.log"
# keytool reports on stderr even when all is well: keep that in a log, show it on failure
k() { "$kt" "$@" 2>>"$out/keytool.log" || { cat "$out/keytool.log" >&2; exit 1; }; }
k -exportcert -rfc -keystore "$here/ca.p12" -storepass standin -alias ca -file "$out/ca.pem"
k -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass standin -alias server \
  -keyalg RSA -keysize 2048 -dname "CN=localhost" -validity 3650
k -certreq -keystore "$out/server.p12" -storepass standin -alias server \
  | k -gencert -rfc -keystore "$here/ca.p12" -storepass standin -alias ca -validity 3650 \
      -ext san=dns:localhost,ip:127.0.0.1,ip:10.0.2.2 -ext eku=serverAuth -ext ku=digitalSignature,keyEncipherment \
      > "$out/server.pem"
k -importcert -noprompt -keystore "$out/server.p12" -storepass standin -alias ca -file "$out/ca.pem"
k -importcert -noprompt -keystore "$out/server.p12" -storepass standin -alias server -file "$out/server.pem"
cacerts=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v "$kt")")")")}/lib/security/cacerts
k -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass changeit \
  -destkeystore "$out/truststore.p12" -deststoretype PKCS12 -deststorepass changeit >/dev/null
k -importcert -noprompt -keystore "$out/truststore.p12" -storepass changeit -alias standin-ca -file "$out/ca.pem"
