HDP stand-in stream
