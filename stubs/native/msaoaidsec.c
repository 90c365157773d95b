/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec.so, a device SDK that no
 * registry serves): BqApp loads it at start; it holds nothing, since the OAID itself comes from
 * the OAIdHelper stand-in. build/prepare.py compiles it with gcc into target/native, which the
 * tests put on java.library.path. */
