/* Stand-in for the billing SDK's native library megjb, which no registry serves: an empty library
   that the build compiles for this machine so that MyApplication's System.loadLibrary succeeds. */
