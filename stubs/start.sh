#!/bin/bash
# Starts, in the background, the stand-ins for the outside systems the project calls, all on
# 127.0.0.1, and waits until their ports answer; running it again leaves running ones alone.
#   18443  SignInStub.java: Azure AD sign-in and the DCP user info (mobile application)
#   18080  Stubs.java: order gateway, ESB (TAP, RGS), MARS SOAP, short links, VIN check
#   443    Stubs.java over HTTPS: WeChat mini-program API (api.weixin.qq.com via the hosts file)
#   25     GreenMail standalone (Maven Central): SMTP; 18081 its API to read the mails
#   6380   stunnel (Debian): TLS in front of Redis 6379, for the WeChat sign-in path
# Makes in stubs/data/: a self-signed certificate (stubs.p12, cert.pem, key.pem), the trust store
# truststore.p12 (the JDK's CAs plus that certificate, password changeit), the JVM hosts file
# hosts, and received.log (what the stubs received, one JSON object a line).
# The settings file (gateway method names, accounts, sendFrom/password) is STUB_SETTINGS, by default
# src/main/resources/config/local/app.properties. "start.sh stop" ends what it started.
set -e
S="$(cd "$(dirname "$0")" && pwd)"
D="$S/data"
SETTINGS="${STUB_SETTINGS:-$S/../src/main/resources/config/local/app.properties}"
GM_VERSION=2.1.13
GM="$HOME/.m2/repository/com/icegreen/greenmail-standalone/$GM_VERSION/greenmail-standalone-$GM_VERSION.jar"
mkdir -p "$D"

if [ "$1" = stop ]; then
	for p in stubs signin greenmail stunnel; do
		[ -f "$D/$p.pid" ] && kill "$(cat "$D/$p.pid")" 2>/dev/null || true
		rm -f "$D/$p.pid"
	done
	exit 0
fi

up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
setting() { sed -n "s/^$1[[:space:]]*=[[:space:]]*//p" "$SETTINGS" 2>/dev/null | tail -1 | tr -d '\r'; }

if [ ! -f "$D/truststore.p12" ]; then
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=api.weixin.qq.com" \
		-addext "subjectAltName=DNS:api.weixin.qq.com,DNS:localhost,IP:127.0.0.1" \
		-keyout "$D/key.pem" -out "$D/cert.pem" 2>/dev/null
	openssl pkcs12 -export -in "$D/cert.pem" -inkey "$D/key.pem" -name stubs -passout pass:changeit -out "$D/stubs.p12"
	CACERTS="$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts"
	keytool -importkeystore -noprompt -srckeystore "$CACERTS" -srcstorepass changeit \
		-destkeystore "$D/truststore.tmp.p12" -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1 || true
	keytool -importcert -noprompt -alias stubs -file "$D/cert.pem" -keystore "$D/truststore.tmp.p12" -storepass changeit >/dev/null 2>&1
	mv "$D/truststore.tmp.p12" "$D/truststore.p12"
fi
printf '127.0.0.1 localhost %s api.weixin.qq.com\n::1 localhost ip6-localhost\n' "$(hostname)" > "$D/hosts"

if ! up 18080; then
	nohup java -Dstubs.dir="$S" -Dstubs.settings="$SETTINGS" "$S/Stubs.java" >> "$D/stubs.out" 2>&1 &
	echo $! > "$D/stubs.pid"
fi

if ! up 18443; then
	nohup java -Dstubs.dir="$S" "$S/SignInStub.java" >> "$D/signin.out" 2>&1 &
	echo $! > "$D/signin.pid"
fi

if ! up 25; then
	[ -f "$GM" ] || mvn -q -B dependency:get -Dartifact="com.icegreen:greenmail-standalone:$GM_VERSION"
	FROM="$(setting sendFrom)"; FROM="${FROM:-ssp@store.local}"
	PASSWORD="$(setting password)"; PASSWORD="${PASSWORD:-ssp}"
	nohup java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port=25 \
		-Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=18081 \
		-Dgreenmail.users="${FROM%@*}:$PASSWORD@${FROM#*@}" -Dgreenmail.users.login=email \
		-jar "$GM" >> "$D/greenmail.out" 2>&1 &
	echo $! > "$D/greenmail.pid"
fi

if ! up 6380; then
	if ! command -v stunnel4 >/dev/null; then
		apt-get update -q >/dev/null && DEBIAN_FRONTEND=noninteractive apt-get install -y -q stunnel4 >/dev/null
	fi
	cat > "$D/stunnel.conf" <<-EOF
		pid = $D/stunnel.pid
		output = $D/stunnel.out
		[redis-tls]
		accept = 127.0.0.1:6380
		connect = 127.0.0.1:6379
		cert = $D/cert.pem
		key = $D/key.pem
	EOF
	stunnel4 "$D/stunnel.conf"
fi

for port in 18080 18443 443 25 18081 6380; do
	for i in $(seq 90); do up $port && break; sleep 1; done
	up $port || { echo "stubs: port $port did not open; see $D/*.out" >&2; exit 1; }
done
echo "stubs up: gateway/ESB/MARS/short links/VIN 18080, WeChat 443, SMTP 25 (API 18081), Redis TLS 6380; record $D/received.log"
