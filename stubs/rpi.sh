#!/bin/sh
# Stand-in Raspberry Pi, run as root: Debian's openssh-server on 127.0.0.1:22,
# user pi with the password in Connection.java, stubs/LinClient in its place,
# and its host keys in ~/.ssh/known_hosts.
set -e
command -v /usr/sbin/sshd >/dev/null || { apt-get update -q; DEBIAN_FRONTEND=noninteractive apt-get install -yq openssh-server; }
id pi >/dev/null 2>&1 || useradd -m -s /bin/bash pi
echo 'pi:<password>' | chpasswd
install -D -o pi -m 755 "$(dirname "$0")/LinClient" /home/pi/ble/tcp_server/client_sr/LinClient
mkdir -p /run/sshd ~/.ssh
pgrep -x sshd >/dev/null || /usr/sbin/sshd -o ListenAddress=127.0.0.1
sed 's/^/127.0.0.1 /' /etc/ssh/ssh_host_*.pub >>~/.ssh/known_hosts
