// Stand-in for the D9 decoder SDK's result info (shrunk into app.decodeinfo), handed back with the decoded text.
package app.decodeinfo

class DecodeInfo
