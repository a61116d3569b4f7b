// Marker class with no members

class NULL {
}
