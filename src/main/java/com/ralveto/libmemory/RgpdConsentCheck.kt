package com.ralveto.libmemory

/** Held by the fill screen beside the privacy flow; the flow itself asks. */
class RgpdConsentCheck
