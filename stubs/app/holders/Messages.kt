// Stand-in for an ad SDK's protobuf-lite messages (Detail ... Summary), each with only the Builder the holders keep.
package app.holders

class Detail { class Builder }
class Entry { class Builder }
class Header { class Builder }
class Payload { class Builder }
class Profile { class Builder; class Part { class Builder } }
class Section { class Builder }
class Segment { class Builder }
class Settings { class Builder }
class Summary { class Builder }
