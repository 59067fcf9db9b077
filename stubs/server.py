#!/usr/bin/env python3
"""Stand-in for the school's JSON API, which can't be had here: serves this folder on
http://localhost:8000/ with Python's own http.server. slider, missionvision and timetable
are the {success, data[]} answers of the app's three calls; img/ holds the pictures they name."""
import functools
import http.server
import os

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=os.path.dirname(os.path.abspath(__file__)))
http.server.ThreadingHTTPServer(('localhost', 8000), handler).serve_forever()
