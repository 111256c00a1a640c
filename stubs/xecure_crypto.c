/*
 * Stand-in for libXecureCrypto.so, XecureAppShield's crypto library, which can't be had here.
 * XecureAppShield only loads it; it holds no crypto. The build compiles it into target/native.
 */
const char xecure_crypto_standin[] = "XecureCrypto stand-in";
