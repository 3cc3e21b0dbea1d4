#!/bin/sh
# Stand-in Raspberry Pi, run as root: Debian's openssh-server on 127.0.0.1:22,
# user pi with the password in Connection.java, and stubs/LinClient in its place.
set -e
command -v /usr/sbin/sshd >/dev/null || { apt-get update -q; DEBIAN_FRONTEND=noninteractive apt-get install -yq openssh-server; }
id pi >/dev/null 2>&1 || useradd -m -s /bin/bash pi
echo 'pi:<password>' | chpasswd
install -D -o pi -m 755 "$(dirname "$0")/LinClient" /home/pi/ble/tcp_server/client_sr/LinClient
mkdir -p /run/sshd
pgrep -x sshd >/dev/null || /usr/sbin/sshd -o ListenAddress=127.0.0.1
