import re,sys,json
out={}
for f in open('/tmp/appfiles.txt').read().split():
    try: s=open(f).read()
    except: continue
    m=re.search(r'setContentView\((?:this,\s*)?R\.layout\.(\w+)',s)
    if not m: continue
    lay=m.group(1)
    ids=out.setdefault(lay,{})
    for line in s.split('\n'):
        for mm in re.finditer(r'(\b\w+\.)?findViewById(?:<([\w.]+)(?:\?)?>)?\(\s*R\.id\.(\w+)\s*\)',line):
            prefix,typ,i=mm.group(1),mm.group(2),mm.group(3)
            if prefix and prefix not in ('this.','activity.'): continue
            if not typ:
                # cast or assignment
                c=re.search(r'\((\w[\w.]*)\)\s*(?:\w+\.)?findViewById\(\s*R\.id\.'+i,line)
                if c: typ=c.group(1)
                else:
                    a=re.search(r'(\w+)\s*=\s*(?:this\.)?findViewById',line)
                    d=re.search(r'(?:val|var)\s+\w+\s*:\s*([\w.]+)',line)
                    j=re.search(r'^\s*(?:final\s+)?([A-Z][\w.]*)\s+\w+\s*=\s*findViewById',line)
                    if d: typ=d.group(1)
                    elif j: typ=j.group(1)
                    elif a:
                        n=a.group(1)
                        dm=re.search(r'(?:val|var)\s+'+n+r'\s*:\s*([\w.]+)',s) or re.search(r'([A-Z][\w.]*(?:<[^>]*>)?)\s+'+n+r'\s*[;=]',s)
                        if dm: typ=dm.group(1)
            if typ and '<' in typ: typ=typ.split('<')[0]
            old=ids.get(i)
            if not old or old=='View': ids[i]=typ or 'View'
json.dump(out,open('/work/wt-app/tmp_gen/layouts.json','w'),indent=0)
for k,v in out.items(): print(k, v)
