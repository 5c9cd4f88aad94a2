// Stand-in for the class-reference interface bundled into the app under the short package b8.
package b8

interface b_2
